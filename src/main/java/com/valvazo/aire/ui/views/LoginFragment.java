/*
 * Runs the login screen, which offers four ways in: phone and password, Google, Facebook, and a
 * fingerprint prompt that replays a stored phone and password. Each way ends in an asynchronous
 * ApiClient call. On success, its callback saves tokens and profile through SessionManager, starts
 * ChatActivity_ and finishes the host activity. The methods share progressDialog, which each path
 * shows before its request and the callbacks dismiss. They also share sessionManager, where the
 * Google or Facebook id is stored before the request builder reads it back. A separate dialog
 * sends a phone number to the password-reset endpoint and reports the outcome.
 */
package com.valvazo.aire.ui.views;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.GoogleLoginResponse;
import com.valvazo.aire.data.model.LoginResponse;
import com.valvazo.aire.data.model.FacebookLoginRequest;
import com.valvazo.aire.data.model.GoogleLoginRequest;
import com.valvazo.aire.data.model.LoginRequest;
import com.valvazo.aire.data.model.FacebookLoginResponse;
import com.valvazo.aire.data.model.PhoneNumber;
import com.valvazo.aire.data.model.ForgotPasswordResponse;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Executor;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.databinding.FragmentLoginBinding;
import util.DimensionUtils;

/**
 * Fragment whose view binding exists only between onCreateView and onDestroyView; every network
 * callback checks it before touching the UI.
 */
public class LoginFragment extends Fragment {

    /**
     * Non-null only while the view exists; set to null in onDestroyView so late callbacks can tell
     * the screen is gone.
     */
    private FragmentLoginBinding binding;

    /**
     * Created in setupFacebookLogin; onActivityResult forwards every result to it, so it must
     * exist before any activity result arrives.
     */
    CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;
    private SessionManager sessionManager;
    /**
     * Built in checkSavedCredentials, which onViewCreated calls before any button can be pressed,
     * so the handlers that show it find it ready.
     */
    private ProgressDialog progressDialog;
    /**
     * Replaced each time showForgotPasswordDialog runs; the show listener and text watcher act on
     * this latest instance.
     */
    private AlertDialog forgotPasswordDialog;
    /**
     * Phone field of the current forgot-password dialog, read both by its watcher and by
     * createForgotPasswordRequest.
     */
    private TextInputEditText phoneInput;
    private FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment is not attached, and the cast expects the
        // application object to be AireApp.
        analytics = ((AireApp) Objects.requireNonNull(getActivity()).getApplication()).getAnalytics();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here is what the binding == null checks in the request callbacks
        // rely on.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the action bar each time the fragment resumes, but only when the host has one.
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come first: checkSavedCredentials, the biometric path and the session savers all
        // read sessionManager.
        this.sessionManager = new SessionManager(getContext());

        // Runs with the fields still empty, so the login button normally starts disabled.
        this.updateLoginButtonState();

        // Also creates progressDialog, so it must run before any listener that calls
        // progressDialog.show() can fire.
        this.checkSavedCredentials();

        // setupGoogleLogin sets a listener on the Google button that the listener set further down
        // replaces; both end in startGoogleSignIn.
        this.setupGoogleLogin();
        this.setupFacebookLogin();

        binding.loginPhoneEditText.setOnFocusChangeListener((v, hasFocus) -> updatePhoneFieldBackground(v, hasFocus));

        // Every edit re-checks both fields, so the button follows whichever field changed last.
        binding.loginPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        binding.loginPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> updatePasswordFieldBackground(v, hasFocus));

        binding.loginPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        binding.forgotPasswordButton.setOnClickListener(v -> onForgotPasswordLinkClick(v));
        binding.loginButton.setOnClickListener(v -> onLoginButtonClick(v));
        binding.googleLoginButton.setOnClickListener(v -> onGoogleSignInButtonClick(v));
        binding.fingerprintButton.setOnClickListener(v -> onFingerprintButtonClick(v));
    }

    /**
     * Fingerprint login needs both a non-empty stored phone and a non-empty stored password;
     * without them a toast explains why nothing happens.
     */
    private void onFingerprintButtonClick(View view) {

        if (sessionManager.getUserDetails().get("phone") != null && !TextUtils.isEmpty(sessionManager.getUserDetails().get("phone")) && sessionManager.getUserDetails().get("password") != null &&
                !TextUtils.isEmpty(sessionManager.getUserDetails().get("password"))) {
            this.authenticateWithBiometrics();
        } else {
            Toast.makeText(getContext(), getString(R.string.error_button_fingerprint), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the Facebook callback manager first; it dispatches to the callback
        // registered in loginWithFacebook, and the Google branch below handles only its own
        // request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SigninFragment.RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in fails or is cancelled, which
                // lands in the generic error below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The id must be stored before createGoogleLoginRequest, which reads it back from
                // the session rather than from the account.
                this.sessionManager.setKeyGoogleId(account.getId());
                progressDialog.show();
                this.loginUserGoogle(this.createGoogleLoginRequest());
            } catch (ApiException e) {
                DimensionUtils.showGenericError(getContext());
            }
        }
    }

    private void onLoginButtonClick(View view) {
        // The login button is only enabled after updateLoginButtonState has validated both fields.
        progressDialog.show();
        this.loginUser(this.createLoginRequest());
    }

    /**
     * Reads googleId from the session, so it depends on setKeyGoogleId having run first in
     * onActivityResult.
     */
    private GoogleLoginRequest createGoogleLoginRequest() {

        GoogleLoginRequest googleLoginRequest = new GoogleLoginRequest();

        googleLoginRequest.setGoogleId(this.sessionManager.getUserDetails().get("googleId"));

        return googleLoginRequest;
    }

    /**
     * Reads facebookId from the session, so it depends on setKeyFacebookId in the Facebook
     * onSuccess callback.
     */
    private FacebookLoginRequest createFacebookLoginRequest() {

        FacebookLoginRequest facebookLoginRequest = new FacebookLoginRequest();

        facebookLoginRequest.setUserId(this.sessionManager.getUserDetails().get("facebookId"));

        return facebookLoginRequest;
    }

    private void setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        binding.facebookLoginButton.setOnClickListener(v -> loginWithFacebook(v));
    }

    private void setupGoogleLogin() {
        if (getActivity() == null) {
            return;
        }

        // Requests an ID token for the configured web client id and the email, although only the
        // account id is sent to the backend.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);

        binding.googleLoginButton.setOnClickListener(v -> onGoogleSignInClick(v));
    }

    /**
     * Both fields use the same pair of drawables, and focus swaps between the focused and
     * unfocused shape.
     */
    private static void updatePhoneFieldBackground(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus ? R.drawable.shape_edit_text_form_create_focus : R.drawable.shape_edit_text_form_create);
    }

    private static void updatePasswordFieldBackground(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus ? R.drawable.shape_edit_text_form_create_focus : R.drawable.shape_edit_text_form_create);
    }

    private void onForgotPasswordLinkClick(View v) {
        this.showForgotPasswordDialog();
    }

    private void onGoogleSignInButtonClick(View view) {
        startGoogleSignIn();
    }

    /**
     * Posts phone and password. A successful body with a response saves the session, opens chat,
     * logs a login event and finishes the activity. An error body shows the same dialog whatever
     * its code, but code 302 is logged with a different status. Any other outcome shows a generic
     * error.
     */
    private void loginUser(LoginRequest loginRequest) {
        ApiClient apiClient = new ApiClient();

        apiClient.loginUser(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (binding == null) return; // the user has left this screen

                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {
                    LoginResponse.User user = response.body().getResponse().getUser();
                    // saveUserSession reads the password from binding, which the check above
                    // guarantees is still there.
                    saveUserSession(response.body().getResponse());
                    ChatActivity_.builderFor(getActivity()).start();

                    Bundle params = new Bundle();
                    params.putString("client_id", user._id);
                    // The analytics user id is an md5 hash, computed by sessionManager, of the
                    // phone that was sent.
                    params.putString("user_id", sessionManager.md5(loginRequest.getPhone()));
                    params.putString("ep_language", "es");
                    params.putString("ep_source", "CN_SOCKET-SC_ANDROID");
                    params.putString("engagement_time_msec", "100");
                    // Appends the first 7 digits of the current epoch milliseconds to the user id.
                    // For a 13-digit time like 1234567890123 the suffix is 1234567, which changes
                    // only every 1,000,000 ms (about 16.7 minutes).
                    params.putString("session_id", user._id + Long.toString(System.currentTimeMillis()).substring(0, 7));
                    params.putString("ep_user_id", sessionManager.md5(loginRequest.getPhone()));
                    params.putString("ep_status", "ok");
                    analytics.logEvent("login", params);

                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                } else if (response.body() != null && response.body().getErrorResponse() != null) {
                    // Code 302 changes only the logged status (ko_contrasena instead of ko); the
                    // user sees the same message in both branches.
                    if (response.body().getErrorResponse().getCode() == 302) {
                        DimensionUtils.showErrorDialog(getContext(), "Las credenciales no son válidas.");

                        Bundle params = new Bundle();
                        params.putString("client_id", "user._id");
                        params.putString("user_id", sessionManager.md5(loginRequest.getPhone()));
                        params.putString("ep_language", "es");
                        params.putString("ep_source", "CN_SOCKET-SC_ANDROID");
                        params.putString("engagement_time_msec", "100");
                        params.putString("session_id", "user._id" + Long.toString(System.currentTimeMillis()).substring(0, 7));
                        params.putString("ep_user_id", sessionManager.md5(loginRequest.getPhone()));
                        params.putString("ep_status", "ko_contrasena");
                        analytics.logEvent("login", params);

                    } else {
                        DimensionUtils.showErrorDialog(getContext(), "Las credenciales no son válidas.");

                        Bundle params = new Bundle();
                        params.putString("client_id", "user._id");
                        params.putString("user_id", sessionManager.md5(loginRequest.getPhone()));
                        params.putString("ep_language", "es");
                        params.putString("ep_source", "CN_SOCKET-SC_ANDROID");
                        params.putString("engagement_time_msec", "100");
                        params.putString("session_id", "user._id" + Long.toString(System.currentTimeMillis()).substring(0, 7));
                        params.putString("ep_user_id", sessionManager.md5(loginRequest.getPhone()));
                        params.putString("ep_status", "ko");
                        analytics.logEvent("login", params);
                    }
                } else {
                    // Reached when the call was unsuccessful and no parsable error body came back,
                    // or when a successful body carried neither response nor error.
                    DimensionUtils.showGenericError(getContext());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                DimensionUtils.showGenericError(getContext());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as loginUser for a Facebook id, without analytics events and with any failure
     * shown as the generic error.
     */
    private void loginUserFacebook(FacebookLoginRequest loginRequest) {
        ApiClient apiClient = new ApiClient();

        apiClient.loginUserFacebook(loginRequest).enqueue(new Callback<FacebookLoginResponse>() {
            @Override
            public void onResponse(Call<FacebookLoginResponse> call, Response<FacebookLoginResponse> response) {
                if (binding == null) return; // the user has left this screen

                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {

                    saveFacebookSession(response.body().getResponse());
                    ChatActivity_.builderFor(getActivity()).start();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                } else {
                    DimensionUtils.showGenericError(getContext());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<FacebookLoginResponse> call, Throwable t) {
                DimensionUtils.showGenericError(getContext());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as loginUserFacebook, sending the Google id stored in onActivityResult.
     */
    private void loginUserGoogle(GoogleLoginRequest loginRequest) {
        ApiClient apiClient = new ApiClient();

        apiClient.loginUserGoogle(loginRequest).enqueue(new Callback<GoogleLoginResponse>() {
            @Override
            public void onResponse(Call<GoogleLoginResponse> call, Response<GoogleLoginResponse> response) {
                if (binding == null) return; // the user has left this screen

                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {
                    saveGoogleSession(response.body().getResponse());
                    ChatActivity_.builderFor(getActivity()).start();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                } else {
                    DimensionUtils.showGenericError(getContext());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<GoogleLoginResponse> call, Throwable t) {
                DimensionUtils.showGenericError(getContext());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * createUserLoginSession takes positional arguments. Here the stored facebookId fills the
     * fourth slot, while the Google id, location, region and password slots are null.
     */
    private void saveFacebookSession(FacebookLoginResponse.AuthSession authResult) {

        this.sessionManager.createUserLoginSession(authResult.getAccessToken(),
                authResult.getRefreshToken(),
                null,
                this.sessionManager.getUserDetails().get("facebookId"),
                null,
                null,
                authResult.getUser().getEmail(),
                authResult.getUser().getLocal().getPhone(),
                authResult.getUser().getName(),
                authResult.getUser().getSurname(),
                null,
                authResult.getUser().getTerms().isAcceptMailing());
    }

    /**
     * The stored googleId fills the third slot; the Facebook id, location, region and password
     * slots are null.
     */
    private void saveGoogleSession(GoogleLoginResponse.Session authResult) {

        this.sessionManager.createUserLoginSession(authResult.getAccessToken(),
                authResult.getRefreshToken(),
                this.sessionManager.getUserDetails().get("googleId"),
                null,
                null,
                null,
                authResult.getUser().getEmail(),
                authResult.getUser().getLocal().getPhone(),
                authResult.getUser().getName(),
                authResult.getUser().getSurname(),
                null,
                authResult.getUser().getTerms().isAcceptMailing());
    }

    /**
     * A null Editable leaves the matching request field unset instead of sending an empty string.
     */
    private LoginRequest createLoginRequest() {

        Editable phone = binding.loginPhoneEditText.getText();
        Editable password = binding.loginPasswordEditText.getText();

        LoginRequest loginRequest = new LoginRequest();

        if (password != null) {
            loginRequest.setPassword(password.toString());
        }

        if (phone != null) {
            loginRequest.setPhone(phone.toString());
        }

        return loginRequest;
    }

    /**
     * Stores the typed password with the tokens; this saved password is what the fingerprint path
     * later types back into the fields. Nothing is saved when the field's text is null.
     */
    private void saveUserSession(LoginResponse.AuthResult authResult) {
        Editable password = binding.loginPasswordEditText.getText();

        if (password != null) {
            this.sessionManager.createUserLoginSession(authResult.getAccess_token(),
                    authResult.getRefresh_token(),
                    null,
                    null,
                    authResult.getUser().getLocation().getName(),
                    authResult.getUser().getLocation().getRegionId(),
                    authResult.getUser().getEmail(),
                    authResult.getUser().getLocal().getPhone(),
                    authResult.getUser().getName(),
                    authResult.getUser().getSurname(),
                    password.toString(),
                    authResult.getUser().getTerms().isAcceptMailing()
            );
        }
    }

    /**
     * Besides building progressDialog, this opens the fingerprint prompt right away when a phone
     * and a password are already stored, so returning users are prompted as the screen appears.
     */
    private void checkSavedCredentials() {
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setMessage("Cargando...");

        if (this.sessionManager.getUserDetails().get("phone") != null && !TextUtils.isEmpty(this.sessionManager.getUserDetails().get("phone")) && this.sessionManager.getUserDetails().get("password") != null &&
                !TextUtils.isEmpty(this.sessionManager.getUserDetails().get("password"))) {
            this.authenticateWithBiometrics();
        }
    }

    /**
     * The accept button starts disabled in the show listener and is enabled only while the typed
     * phone passes DimensionUtils.isValidPhone.
     */
    public void showForgotPasswordDialog() {
        if (getActivity() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.modal_title_forgot_password));

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        builder.setView(dialogView);

        builder.setPositiveButton(getString(R.string.dialog_password_accept), (dialog, which) -> onForgotPasswordConfirm(dialog, which));
        builder.setNegativeButton(getString(R.string.dialog_password_cancel), (dialog, which) -> onForgotPasswordDismiss(dialog, which));

        forgotPasswordDialog = builder.create();

        // Buttons are disabled from the show listener because AlertDialog buttons are only
        // reliably available once the dialog is shown.
        forgotPasswordDialog.setOnShowListener(dialog -> onForgotDialogShow(dialog));

        forgotPasswordDialog.show();

        // Looked up after show() so the watcher is attached to the view the dialog actually
        // displays.
        phoneInput = dialogView.findViewById(R.id.text_input_edit_text_forgot_password_phone);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Must override but not using
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Must override but not using
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable phone = phoneInput.getText();
                if (phone != null) {
                    // Re-validated on every edit, so deleting a digit from a valid number disables
                    // the button again.
                    forgotPasswordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(DimensionUtils.isValidPhone(phone.toString()));
                }
            }
        });
    }

    private static void onForgotPasswordDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Sends whatever the phone field holds; the button can only be pressed after the watcher found
     * it valid.
     */
    private void onForgotPasswordConfirm(DialogInterface dialog, int which) {
        requestPasswordReset(createForgotPasswordRequest());
    }

    private void onForgotDialogShow(DialogInterface dialogInterface) {
        forgotPasswordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Uses the same request code that onActivityResult checks, so the result comes back to the
     * Google branch there.
     */
    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, SigninFragment.RC_GOOGLE_SIGN_IN);
    }

    /**
     * Builds a prompt with a negative button and shows it. Authentication errors and cancellations
     * only call super, leaving the user on the manual form.
     */
    private void showBiometricPrompt() {
        if (getActivity() == null) {
            return;
        }

        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.title_modal_biometric))
                .setSubtitle(getString(R.string.subtitle_modal_biometric))
                .setDescription(getString(R.string.description_modal_biometric))
                .setNegativeButtonText(getString(R.string.negative_modal_biometric))
                .build();

        // The main-thread executor makes the callbacks run on the UI thread, where they can touch
        // views and dialogs.
        final Executor executor = ContextCompat.getMainExecutor(getActivity());

        final BiometricPrompt biometricPrompt = new BiometricPrompt(getActivity(), executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                progressDialog.show();
                // Filling the fields fires their watchers, and createLoginRequest then reads them,
                // so fingerprint login sends exactly what a typed login would.
                binding.loginPhoneEditText.setText(sessionManager.getUserDetails().get("phone"));
                binding.loginPasswordEditText.setText(sessionManager.getUserDetails().get("password"));
                loginUser(createLoginRequest());
            }

        });

        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Enables the button and switches its text colour only when both DimensionUtils validators
     * accept the current field contents; otherwise it is disabled.
     */
    private void updateLoginButtonState() {
        Editable phone = binding.loginPhoneEditText.getText();
        Editable password = binding.loginPasswordEditText.getText();

        if (phone != null && DimensionUtils.isValidPhone(phone.toString()) && password != null && DimensionUtils.isValidPassword(password.toString())) {
            binding.loginButton.setEnabled(true);
            binding.loginButton.setTextColor(getResources().getColor(R.color.text_button_enabled));
        } else {
            binding.loginButton.setEnabled(false);
            binding.loginButton.setTextColor(getResources().getColor(R.color.text_button_disabled));
        }
    }

    /**
     * Shows the prompt only when BIOMETRIC_WEAK authentication is available; otherwise it does
     * nothing and gives no message.
     */
    private void authenticateWithBiometrics() {
        if (getActivity() == null) {
            return;
        }

        final BiometricManager biometricManager = BiometricManager.from(getActivity());

        if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
            showBiometricPrompt();
        }
    }

    /**
     * Reads the current dialog's phone field; a null Editable leaves the phone unset.
     */
    private PhoneNumber createForgotPasswordRequest() {
        Editable phone = this.phoneInput.getText();

        PhoneNumber phoneNumber = new PhoneNumber();

        if (phone != null) {
            phoneNumber.setPhone(phone.toString());
        }

        return phoneNumber;
    }

    /**
     * Asks the backend to send a reset SMS and reports the result in a dialog; a network failure
     * shows the service error.
     */
    private void requestPasswordReset(PhoneNumber phoneNumber) {
        ApiClient apiClient = new ApiClient();

        apiClient.forgotPassword(phoneNumber).enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                if (binding == null) return; // the user has left this screen
                // Success means an HTTP success with no body or no error object in the body.
                if (response.isSuccessful() && (response.body() == null || response.body().getErrorResponse() == null)) {
                    DimensionUtils.showInfoDialog(getContext(),
                            getString(R.string.modal_title_sms),
                            getString(R.string.modal_description_forgot_password)
                    );

                } else if (response.isSuccessful() && (response.body().getErrorResponse().getCode() == 306)) {
                    DimensionUtils.showInfoDialog(getContext(),
                            "Info",
                            "Lo lamentamos, para poder enviarte otro SMS, tienen que haber pasado por lo menos 15 minutos."
                    );

                } else {
                    DimensionUtils.showErrorDialog(getContext(), "Se ha producido un error en el servicio, inténtolo más tarde.");
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                DimensionUtils.showErrorDialog(getContext(), "Se ha producido un error en el servicio, inténtolo más tarde.");
                progressDialog.dismiss();
            }
        });
    }

    private void onGoogleSignInClick(View view) {
        this.startGoogleSignIn();
    }

    /**
     * Starts Facebook login with the email and public_profile read permissions and registers the
     * result callback on callbackManager, which onActivityResult feeds.
     */
    private void loginWithFacebook(View view) {

        // Set permissions
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));

        // Registrar el callback para el resultado
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Stores the Facebook user id before createFacebookLoginRequest reads it back from
                // the session.
                progressDialog.show();
                sessionManager.setKeyFacebookId(loginResult.getAccessToken().getUserId());
                loginUserFacebook(createFacebookLoginRequest());
            }

            // Cancelling needs no cleanup because progressDialog is only shown on success.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                DimensionUtils.showGenericError(getContext());
            }
        });
    }
}
