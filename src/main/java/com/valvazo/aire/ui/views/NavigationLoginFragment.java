/*
 * Shows the entry screen with an animated image and three buttons. Two buttons move through the
 * navigation graph to the sign-in and login screens, and the third opens the chat activity
 * directly as a guest. Once the view exists, it fetches Remote Config values. When that fetch
 * succeeds and the view is still alive, the "allowGuests" flag decides whether the guest button is
 * shown.
 */
package com.valvazo.aire.ui.views;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.FragmentNavigationLoginBinding;
import app.util.GifViewTarget;

import com.bumptech.glide.Glide;
import com.valvazo.aire.R;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * A simple {@link Fragment} subclass that offers the sign-in, login and guest access options.
 */
public class NavigationLoginFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that may run outside that window,
     * such as the Remote Config callback, must test it for null.
     */
    private FragmentNavigationLoginBinding binding;
    private FirebaseRemoteConfig remoteConfig;

    public NavigationLoginFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentNavigationLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree while the fragment itself may stay alive in
        // the back stack.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ajusta la barra de acciones de la Activity anfitriona
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonSignin.setOnClickListener(view1 -> NavHostFragment.findNavController(NavigationLoginFragment.this).navigate(R.id.action_NavigationLoginFragment_to_SigninFragment));

        binding.buttonLogin.setOnClickListener(view1 -> NavHostFragment.findNavController(NavigationLoginFragment.this).navigate(R.id.action_NavigationLoginFragment_to_LoginFragment));

        // Guest access skips the account screens and starts the chat activity from this fragment
        // instead of using a navigation action.
        binding.buttonContinueGues.setOnClickListener(view1 -> ChatActivity_.builderForFragment(NavigationLoginFragment.this).start());

        // Cargar GIF AIRE
        Glide
                .with(this)
                .asGif()
                .load(R.drawable.chatbot_aire)
                .into(new GifViewTarget(binding.chatbotAireGif));

        // Runs on every onViewCreated, so each return to this screen requests config again; the
        // 3600-second minimum fetch interval lets repeat requests within an hour be served from
        // cache.
        fetchRemoteConfig();
    }

    /**
     * The completion listener is bound to the host activity; the binding check in
     * onRemoteConfigFetched covers the case where only this fragment's view has been destroyed.
     */
    private void fetchRemoteConfig() {
        // Obtiene una instancia de Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Asigna la configuración de Remote Config (3600 segundos)
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Cargar valores predeterminados
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Obtenemos los valores de Remote Config desde Firebase
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(getActivity(), this::onRemoteConfigFetched);
    }

    private void onRemoteConfigFetched(Task<Boolean> task) {
        // The fetch may end after the user has gone on and this view is gone.
        if (task.isSuccessful() && binding != null) {
            // True when newly fetched values were activated, false when the active ones were
            // already current; the button is updated either way.
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
            updateGuestButtonVisibility();
        }
    }

    private void updateGuestButtonVisibility() {
        boolean allowGuests = remoteConfig.getBoolean("allowGuests");
        // GONE rather than INVISIBLE, so the hidden button frees its space in the layout.
        binding.buttonContinueGues.setVisibility(allowGuests ? View.VISIBLE : View.GONE);
    }

}
