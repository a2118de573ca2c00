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

import m7.n_2;

import p2.e0_2;

import r0.i_2;
import r0.x_2;

import app.databinding.MainBinding;

public class MainActivity extends AppCompatActivity {

    private SessionManager sessionManager;
    private u0.c_2 navigationConfig;
    private FirebaseRemoteConfig remoteConfig;

    @Override
    public boolean onSupportNavigateUp() {

        i_2 navController = x_2.b(this, R.id.nav_host_fragment_content_main);

        return u0.d_2.b(navController, this.navigationConfig) || super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        e0_2.M(this);

        MainBinding mainBinding = MainBinding.inflate(getLayoutInflater());

        setContentView(mainBinding.getRoot());

        setSupportActionBar(mainBinding.toolbar);

        i_2 navController = x_2.b(this, R.id.nav_host_fragment_content_main);

        this.navigationConfig = new u0.c_2.a_2(navController.D()).a();

        u0.d_2.c(this, navController, this.navigationConfig);

        this.sessionManager = new SessionManager(this);

        this.redirectIfLoggedIn();

        fetchRemoteConfig();
    }

    private void onRemoteConfigFetched(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
            checkForceUpdate();
        }
    }

    private void redirectIfLoggedIn() {
        if (this.sessionManager.isUserLoggedIn()) {
            ChatActivity_.builderFor(this).c();
            finish();
        }
    }

    private void fetchRemoteConfig() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();

        n_2 configSettings = new n_2.b_2()
                .d(3600) // Caché de 1 hora
                .c();

        this.remoteConfig.u(configSettings);

        this.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults); // Cargar valores predeterminados

        this.remoteConfig.i().addOnCompleteListener(this, task -> onRemoteConfigFetched(task));
    }

    private void checkForceUpdate() {
        String latestVersion = this.remoteConfig.getString("latestAppVersion");
        this.remoteConfig.j("forceUpdateApp");

        String currentVersion = this.getAppVersionName();

        latestVersion.equals(currentVersion);
    }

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
