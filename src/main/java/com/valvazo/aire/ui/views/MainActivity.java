/*
 * Starting activity that forces light mode, starts the Facebook SDK and links the toolbar to the
 * navigation graph hosting the login screens. After setup it sends users who already have a
 * session straight to ChatActivity_ and closes itself. It then fetches and activates Firebase
 * Remote Config, reading the version keys once activation succeeds.
 */
package com.valvazo.aire.ui.views;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.facebook.FacebookSdk;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.databinding.MainBinding;

public class MainActivity extends AppCompatActivity {

    private SessionManager sessionManager;
    private AppBarConfiguration navigationConfig;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Lets the navigation controller handle Up first, and falls back to the default behaviour when
     * it has nowhere to go.
     */
    @Override
    public boolean onSupportNavigateUp() {

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);

        return NavigationUI.navigateUp(navController, this.navigationConfig) || super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the layout is inflated, so the views are created in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Initialises the Facebook SDK before any hosted fragment uses LoginManager.
        FacebookSdk.sdkInitialize(this);

        MainBinding mainBinding = MainBinding.inflate(getLayoutInflater());

        setContentView(mainBinding.getRoot());

        setSupportActionBar(mainBinding.toolbar);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);

        // Built from the graph, so the graph's start destination counts as top level and shows no
        // Up arrow.
        this.navigationConfig = new AppBarConfiguration.Builder(navController.getGraph()).build();

        NavigationUI.setupActionBarWithNavController(this, navController, this.navigationConfig);

        this.sessionManager = new SessionManager(this);

        // finish() removes this activity, so Back from the chat screen does not return to login.
        this.redirectIfLoggedIn();

        fetchRemoteConfig();
    }

    private void onRemoteConfigFetched(Task<Boolean> task) {
        // Nothing happens on failure. task.getResult() is true only when newly fetched values were
        // activated.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
            checkForceUpdate();
        }
    }

    private void redirectIfLoggedIn() {
        if (this.sessionManager.isUserLoggedIn()) {
            ChatActivity_.builderFor(this).start();
            finish();
        }
    }

    private void fetchRemoteConfig() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();

        // The 3600-second minimum interval means repeated launches within an hour reuse cached
        // values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600) // Caché de 1 hora
                .build();

        this.remoteConfig.setConfigSettingsAsync(configSettings);

        // The XML defaults supply values until a fetch has been activated.
        this.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults); // Cargar valores predeterminados

        this.remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> onRemoteConfigFetched(task));
    }

    private void checkForceUpdate() {
        String latestVersion = this.remoteConfig.getString("latestAppVersion");
        this.remoteConfig.getBoolean("forceUpdateApp");

        String currentVersion = this.getAppVersionName();

        latestVersion.equals(currentVersion);
    }

    /**
     * Reads the versionName of this app's own package; it returns null if the lookup throws
     * NameNotFoundException.
     */
    private String getAppVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

}
