package com.valvazo.aire.ui.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.FragmentSigninBinding;
import util.DimensionUtils;

import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.SessionManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

/**
 * A simple {@link Fragment} subclass that offers sign-in with Facebook, Google or a new account.
 */
public class SigninFragment extends Fragment {

    // Código de petición del flujo de Google Sign-In
    static final int RC_GOOGLE_SIGN_IN = 9001;

    /**
     * Null after onDestroyView. Click handlers and results must arrive while the view exists.
     */
    private FragmentSigninBinding binding;
    private GoogleSignInClient googleSignInClient;

    private SessionManager userManager;
    private CallbackManager callbackManager;

    public SigninFragment() {}
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSigninBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    private void setupFacebookLogin() {

        callbackManager = CallbackManager.Factory.create();

        // Asigna el clic del botón de Facebook
        binding.buttonSigninFacebook.setOnClickListener(this::onFacebookLoginClick);

    }

    private void setupGoogleLogin() {
        if (getActivity() == null) {
            // Evita el NPE si el Fragment todavía no está adjunto a una Activity
            return;
        }

        // Configurar Google Sign-In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Requests an id token for the web client id as well as the email.
        googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);

        // Configurar el botón de inicio de sesión con Google
        binding.buttonSigninGoogle.setOnClickListener(this::onGoogleLoginClick);
    }

    /**
     * Asks for email and public_profile. Results reach the callback only through the forwarding in
     * onActivityResult. The callback is registered again on every click.
     */
    private void onFacebookLoginClick(View view) {
        // Iniciar el login de Facebook
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Manejar el inicio de sesión exitoso
                AccessToken accessToken = loginResult.getAccessToken();
                String facebookId = accessToken.getUserId();

                // Google and Facebook ids are kept mutually exclusive. ProfileUserActivity decides
                // how to log out by checking which one is set.
                userManager.setKeyGoogleId(null);
                userManager.setKeyFacebookId(facebookId);

                // Navegar a la pantalla de creación de cuenta
                NavHostFragment.findNavController(SigninFragment.this).navigate(R.id.action_SigninFragment_to_CreateAccountFragment);
            }

            @Override
            public void onCancel() {
                // No se hace nada si el usuario cancela
            }

            @Override
            public void onError(FacebookException exception) {
                // Manejar el error de inicio de sesión
                DimensionUtils.showError(getContext());
            }
        });
    }

    private void onGoogleLoginClick(View view) {
        // Llamar al método para iniciar el flujo de Google Sign-In
        launchGoogleSignIn();
    }

    private void onCreateAccountClick(View view) {
        // A plain account clears both social ids, so no earlier login carries over.
        userManager.setKeyGoogleId(null);
        userManager.setKeyFacebookId(null);

        NavHostFragment.findNavController(SigninFragment.this).navigate(R.id.action_SigninFragment_to_CreateAccountFragment);
    }

    private void launchGoogleSignIn() {
        // Iniciar la actividad de inicio de sesión de Google
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Started from the fragment, so the result arrives in this fragment's onActivityResult
        // under RC_GOOGLE_SIGN_IN.
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
    }

    @Override
    public void onDestroyView() {
        // Unregistering the Facebook callback stops it from navigating with a destroyed view.
        super.onDestroyView();

        // Desregistra el callback de Facebook
        LoginManager.getInstance().unregisterCallback(callbackManager);

        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ajusta la barra de acciones de la Activity anfitriona
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before the setup methods, because their click handlers write to the session.
        userManager = new SessionManager(getContext());

        setupGoogleLogin();
        setupFacebookLogin();

        // Manejar el clic para crear una cuenta
        binding.buttonCreateAccount.setOnClickListener(this::onCreateAccountClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first. It ignores request codes that
        // are not its own.
        super.onActivityResult(requestCode, resultCode, data);

        // Manejar el resultado de Facebook login
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Manejar el resultado de Google Sign-In
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException when sign-in fails or is cancelled, and that shows the
                // generic error.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // Guarda los datos de la cuenta de Google en la sesión
                String googleId = account.getId();
                userManager.setKeyGoogleId(googleId);
                userManager.setKeyFacebookId(null);
                // Only the Google path stores an email, for the account creation screen.
                userManager.setKeyEmail(account.getEmail());

                NavHostFragment.findNavController(SigninFragment.this).navigate(R.id.action_SigninFragment_to_CreateAccountFragment);
            } catch (ApiException e) {
                DimensionUtils.showError(getContext());
            }
        }
    }

}
