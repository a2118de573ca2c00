package com.valvazo.aire.ui.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.api.ApiClient;
import app.databinding.ProfileUserBinding;
import util.DimensionUtils;

import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.EditUserResponse;
import com.valvazo.aire.data.model.SignUpRequest;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This activity allows the user to view and edit their profile, including name, surname, email, phone, and password.
 * It also provides options for updating profile, deleting the account, and suppressing the account.
 */
public class ProfileUserActivity extends AppCompatActivity {

    /**
     * Mirrors the radio button's state. A RadioButton does not uncheck itself when tapped, so its
     * click listener toggles this flag and sets the button from it.
     */
    private boolean acceptMailingChecked;
    private GoogleSignInClient googleSignInClient;

    private ProfileUserBinding binding;
    private SessionManager userManager;
    /**
     * Points to this activity. Anonymous callbacks use it because `this` inside them is the
     * callback.
     */
    private AppCompatActivity hostActivity;
    /**
     * Shown in onSaveClick and dismissed on every path of the update callback.
     */
    private ProgressDialog progressDialog;

    /**
     * Update the user profile by sending the updated user data to the server.
     *
     * @param editUser The user model with updated information.
     */
    private void updateProfile(SignUpRequest editUser) {
        ApiClient apiClient = new ApiClient();
        // The session token is sent with a "Bearer " prefix. A missing token produces the literal
        // text "Bearer null".
        String accessToken = "Bearer " + userManager.getUserDetails().get("access_token");

        apiClient.editUser(accessToken, editUser).enqueue(new Callback<EditUserResponse>() {
            @Override
            public void onResponse(Call<EditUserResponse> call, Response<EditUserResponse> response) {
                // Success needs a 2xx status and a non-null nested response. Anything else shows
                // the generic error and the form stays open.
                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {
                    Toast.makeText(hostActivity, "Perfil actualizado", Toast.LENGTH_LONG).show();
                    // The session is updated before the chat screen opens, so that screen reads
                    // the new values.
                    applyUpdatedUser(response.body().getResponse());

                    ChatActivity_.builderFor(hostActivity).start();
                    finish();
                } else {
                    DimensionUtils.showError(hostActivity);
                }
                // Runs on both branches so the dialog never stays up after a response.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<EditUserResponse> call, Throwable t) {
                DimensionUtils.showError(hostActivity);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Populate the profile fields with data from the session manager.
     */
    private void populateFields() {
        // Each get re-reads the session details. setText with a null value leaves the field empty.
        binding.nameEditText.setText(userManager.getUserDetails().get("name"));
        binding.surnameEditText.setText(userManager.getUserDetails().get("surname"));
        binding.municipalityAutoComplete.setText(userManager.getUserDetails().get("locationName"));
        binding.emailEditText.setText(userManager.getUserDetails().get("email"));
        binding.phoneEditText.setText(userManager.getUserDetails().get("phone"));
        binding.passwordEditText.setText(userManager.getUserDetails().get("password"));
    }

    /**
     * Handles the click on the save button to update the user profile.
     *
     * @param view The clicked view.
     */
    private void onSaveClick(View view) {
        // The form is read before the dialog appears, and the request is sent only after it is
        // showing.
        SignUpRequest editUser = buildUserFromForm();
        progressDialog.show();
        updateProfile(editUser);
    }

    /**
     * Handles the click on the delete account button to navigate to the account deletion screen.
     *
     * @param view The clicked view.
     */
    private void onDeleteAccountClick(View view) {
        openDeleteAccountScreen();
    }

    /**
     * Handles the click on the suppress account button to navigate to the account suppression screen.
     *
     * @param view The clicked view.
     */
    private void onSuppressAccountClick(View view) {
        openSuppressAccountScreen();
    }

    /**
     * Toggle the name field to allow editing and focus on the field.
     *
     * @param view The clicked view.
     */
    private void toggleNameEdit(View view) {
        Editable text = binding.nameEditText.getText();
        // Flips between read-only and editable. Focus only takes hold when the field is enabled.
        // Moving the cursor to the end puts it after the last character.
        binding.nameEditText.setEnabled(!binding.nameEditText.isEnabled());
        binding.nameEditText.requestFocus();
        if (text != null) {
            binding.nameEditText.setSelection(text.length());
        }
    }

    /**
     * Toggle the surname field to allow editing and focus on the field.
     *
     * @param view The clicked view.
     */
    private void toggleSurnameEdit(View view) {
        Editable text = binding.surnameEditText.getText();
        binding.surnameEditText.setEnabled(!binding.surnameEditText.isEnabled());
        binding.surnameEditText.requestFocus();
        if (text != null) {
            binding.surnameEditText.setSelection(text.length());
        }
    }

    /**
     * Toggle the password field to allow editing and focus on the field.
     * The password is masked while the field is disabled and shown as plain text while editing.
     *
     * @param view The clicked view.
     */
    private void togglePasswordEdit(View view) {
        Editable text = binding.passwordEditText.getText();
        binding.passwordEditText.setEnabled(!binding.passwordEditText.isEnabled());
        // The input type follows the state after the flip: a disabled field is masked as a
        // password, and an enabled field shows plain text.
        binding.passwordEditText.setInputType(!binding.passwordEditText.isEnabled() ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : InputType.TYPE_CLASS_TEXT);
        binding.passwordEditText.requestFocus();
        if (text != null) {
            binding.passwordEditText.setSelection(text.length());
        }
    }

    /**
     * Set the background for the name field when it receives focus.
     *
     * @param view     The view the event has been added to.
     * @param hasFocus Represents the new focus state of the field.
     */
    private static void setNameFocusBackground(View view, boolean hasFocus) {
        // All four focus handlers are identical: the focused look when focused, the plain form
        // look otherwise.
        int backgroundResourceId = hasFocus ? R.drawable.shape_edit_text_form_create_focus : R.drawable.shape_edit_text_form_create;
        view.setBackgroundResource(backgroundResourceId);
    }

    /**
     * Set the background for the surname field when it receives focus.
     *
     * @param view     The view the event has been added to.
     * @param hasFocus Represents the new focus state of the field.
     */
    private static void setSurnameFocusBackground(View view, boolean hasFocus) {
        int backgroundResourceId = hasFocus ? R.drawable.shape_edit_text_form_create_focus : R.drawable.shape_edit_text_form_create;
        view.setBackgroundResource(backgroundResourceId);
    }

    /**
     * Set the background for the phone field when it receives focus.
     *
     * @param view     The view the event has been added to.
     * @param hasFocus Represents the new focus state of the field.
     */
    private static void setPhoneFocusBackground(View view, boolean hasFocus) {
        int backgroundResourceId = hasFocus ? R.drawable.shape_edit_text_form_create_focus : R.drawable.shape_edit_text_form_create;
        view.setBackgroundResource(backgroundResourceId);
    }

    /**
     * Set the background for the password field when it receives focus.
     *
     * @param view     The view the event has been added to.
     * @param hasFocus Represents the new focus state of the field.
     */
    private static void setPasswordFocusBackground(View view, boolean hasFocus) {
        int backgroundResourceId = hasFocus ? R.drawable.shape_edit_text_form_create_focus : R.drawable.shape_edit_text_form_create;
        view.setBackgroundResource(backgroundResourceId);
    }

    /**
     * Callback for when the logout operation is complete.
     *
     * @param task The Task representing the logout operation.
     */
    private void onLogoutComplete(Task<Void> task) {
        // Runs whether the Google sign-out succeeded or failed, so the session is always cleared.
        userManager.logoutUser();
    }

    /**
     * Handle the result of the activity when returning from the delete or suppress account screens.
     *
     * @param requestCode The request code.
     * @param resultCode  The result code.
     * @param data        The intent data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The delete and the suppress screens both start with request code 1. RESULT_OK from
        // either one logs the user out here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String googleId = userManager.getUserDetails().get("googleId");

            // A null or empty googleId counts as a non-Google account, so the Facebook session and
            // the local session are cleared at once.
            if (googleId != null && !googleId.isEmpty()) {
                signOutGoogle();
            } else {
                LoginManager.getInstance().logOut();
                userManager.logoutUser();
            }
            // Closes the screen right away. In the Google branch the session is cleared later, by
            // onLogoutComplete.
            finish();
        }
    }

    /**
     * Build the SignUpRequest object from the form fields.
     *
     * @return The SignUpRequest object with form data.
     */
    private SignUpRequest buildUserFromForm() {
        // A null Editable leaves that field unset in the request. Email and municipality are never
        // sent from this form.
        Editable name = binding.nameEditText.getText();
        Editable surname = binding.surnameEditText.getText();
        Editable phone = binding.phoneEditText.getText();
        Editable newPassword = binding.passwordEditText.getText();
        Boolean checked = binding.communicationRadioButton.isChecked();

        SignUpRequest editUser = new SignUpRequest();

        if (name != null) {
            editUser.setName(name.toString());
        }

        if (surname != null) {
            editUser.setSurname(surname.toString());
        }

        if (newPassword != null) {
            editUser.setPassword(newPassword.toString());
        }

        if (phone != null) {
            editUser.setPhone(phone.toString());
        }

        // The checked state is kept equal to acceptMailingChecked by the radio button's click
        // listener.
        editUser.setAcceptMailing(checked);
        return editUser;
    }


    /**
     * Apply the updated user data to the session manager.
     *
     * @param updatedUser The updated user data.
     */
    private void applyUpdatedUser(EditUserResponse.UserResponse updatedUser) {
        // The stored password comes from the form, not the server response. The phone is read from
        // the user's local data in the response.
        Editable password = binding.passwordEditText.getText();
        userManager.setKeyName(updatedUser.getUser().getName());
        userManager.setKeySurname(updatedUser.getUser().getSurname());
        userManager.setKeyPhone(updatedUser.getUser().getLocal().getPhone());
        if (password != null) {
            userManager.setKeyPassword(binding.passwordEditText.getText().toString());
        }
        userManager.setKeyAcceptMailing(updatedUser.getUser().getTerms().isAcceptMailing());
    }

    /**
     * Update the visibility of form fields based on user data.
     */
    private void updateFieldVisibility() {
        // Each layout is hidden when its session value is null or empty. The municipality row
        // depends on locationRegionID, even though it displays locationName.
        String name = userManager.getUserDetails().get("name");
        if (name == null || name.isEmpty()) {
            binding.nameLayout.setVisibility(View.GONE);
        } else {
            binding.nameLayout.setVisibility(View.VISIBLE);
        }
        String surname = userManager.getUserDetails().get("surname");
        if (surname == null || surname.isEmpty()) {
            binding.surnameLayout.setVisibility(View.GONE);
        } else {
            binding.surnameLayout.setVisibility(View.VISIBLE);
        }
        String locationRegionId = userManager.getUserDetails().get("locationRegionID");
        if (locationRegionId == null || locationRegionId.isEmpty()) {
            binding.municipalityLayout.setVisibility(View.GONE);
        } else {
            binding.municipalityLayout.setVisibility(View.VISIBLE);
        }
        String email = userManager.getUserDetails().get("email");
        if (email == null || email.isEmpty()) {
            binding.emailLayout.setVisibility(View.GONE);
        } else {
            binding.emailLayout.setVisibility(View.VISIBLE);
        }
        String phone = userManager.getUserDetails().get("phone");
        if (phone == null || phone.isEmpty()) {
            binding.phoneLayout.setVisibility(View.GONE);
        } else {
            binding.phoneLayout.setVisibility(View.VISIBLE);
        }
        String password = userManager.getUserDetails().get("password");
        if (password == null || password.isEmpty()) {
            binding.passwordLayout.setVisibility(View.GONE);
        } else {
            binding.passwordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sign out of Google and handle logout completion.
     */
    private void signOutGoogle() {
        // The listener is not tied to this activity's lifecycle, so it still runs after
        // onActivityResult has called finish.
        googleSignInClient.signOut().addOnCompleteListener(this::onLogoutComplete);
    }

    /**
     * Toggle the enabled state of the save button based on the form validation.
     */
    private void updateSaveButtonState() {
        Editable newName = binding.nameEditText.getText();
        Editable newSurname = binding.surnameEditText.getText();
        Editable newPhone = binding.phoneEditText.getText();
        Editable newPassword = binding.passwordEditText.getText();

        // Enabled only when all of these hold: name and surname are non-empty, and the phone is
        // valid. The password must be valid unless the session has a googleId or facebookId. At
        // least one of name, surname, phone or a non-empty password must differ from the session.
        // For example, changing only the surname from "Ruiz" to "Gil", with a valid phone and a
        // social id, enables Save. An empty password counts as unchanged. The mailing choice is
        // handled by its own listener.
        if (
                newName != null && !TextUtils.isEmpty(newName.toString())
                        && newSurname != null && !TextUtils.isEmpty(newSurname.toString())
                        && newPhone != null && DimensionUtils.isValidPhone(newPhone.toString())
                        && ((newPassword != null && DimensionUtils.isValidPassword(newPassword.toString()))
                        || userManager.getUserDetails().get("googleId") != null
                        || userManager.getUserDetails().get("facebookId") != null)
                        && (
                        !newName.toString().equals(userManager.getUserDetails().get("name"))
                                || !newSurname.toString().equals(userManager.getUserDetails().get("surname"))
                                || !newPhone.toString().equals(userManager.getUserDetails().get("phone"))
                                || (newPassword != null && !newPassword.toString().isEmpty() && !newPassword.toString().equals(userManager.getUserDetails().get("password")))
                )
        ) {
            // The Save button is visible only while it is enabled.
            binding.saveButton.setEnabled(true);
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.saveButton.setTextColor(ContextCompat.getColor(this, R.color.text_button_enabled));
        } else {
            binding.saveButton.setEnabled(false);
            binding.saveButton.setVisibility(View.GONE);
            binding.saveButton.setTextColor(ContextCompat.getColor(this, R.color.text_button_disabled));
        }
    }

    /**
     * Open the delete account screen (DeleteAccountActivity).
     */
    void openDeleteAccountScreen() {

        Intent intent = new Intent(ProfileUserActivity.this, DeleteAccountActivity.class);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Open the suppress account screen (SuppressAccountActivity).
     */
    void openSuppressAccountScreen() {

        Intent intent = new Intent(ProfileUserActivity.this, SuppressAccountActivity.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Called when the activity is created.
     * Initializes the view, sets up listeners, and populates the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Applies to the whole process, like the policy screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Infla usando ViewBinding
        binding = ProfileUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        hostActivity = this;

        // Configura la Toolbar
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Must exist before the text watchers can fire, because populateFields triggers them.
        userManager = new SessionManager(this);

        // Cambiar el título de la barra de acciones
        getSupportActionBar().setTitle(getString(R.string.label_user_profile, userManager.getUserDetails().get("name")));

        // Configurar listeners de clics usando ViewBinding
        binding.saveButton.setOnClickListener(this::onSaveClick);
        binding.deleteAccountLayout.setOnClickListener(this::onDeleteAccountClick);
        binding.suppressButton.setOnClickListener(this::onSuppressAccountClick);

        binding.nameLayout.setEndIconOnClickListener(this::toggleNameEdit);
        binding.surnameLayout.setEndIconOnClickListener(this::toggleSurnameEdit);
        binding.passwordLayout.setEndIconOnClickListener(this::togglePasswordEdit);

        binding.nameEditText.setOnFocusChangeListener((view, hasFocus) -> setNameFocusBackground(view, hasFocus));

        binding.nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No es necesario implementar este método en este caso
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No es necesario implementar este método en este caso
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validamos los campos y actualizamos el estado del botón de guardar
                updateSaveButtonState();
            }
        });

        binding.surnameEditText.setOnFocusChangeListener((view, hasFocus) -> setSurnameFocusBackground(view, hasFocus));
        binding.surnameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No es necesario implementar este método en este caso
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No es necesario implementar este método en este caso
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validamos los campos y actualizamos el estado del botón de guardar
                updateSaveButtonState();
            }
        });

        binding.phoneEditText.setOnFocusChangeListener((view, hasFocus) -> setPhoneFocusBackground(view, hasFocus));
        binding.phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No es necesario implementar este método en este caso
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No es necesario implementar este método en este caso
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validamos los campos y actualizamos el estado del botón de guardar
                updateSaveButtonState();
            }
        });
        binding.passwordEditText.setOnFocusChangeListener((view, hasFocus) -> setPasswordFocusBackground(view, hasFocus));
        binding.passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No es necesario implementar este método en este caso
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No es necesario implementar este método en este caso
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validamos los campos y actualizamos el estado del botón de guardar
                updateSaveButtonState();
            }
        });
        binding.communicationRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alternar el estado local del RadioButton
                acceptMailingChecked = !acceptMailingChecked;
                // Sets the check state explicitly, because tapping a checked RadioButton would not
                // clear it.
                binding.communicationRadioButton.setChecked(acceptMailingChecked);

                // Actualiza el estado del botón de guardar
                binding.saveButton.setEnabled(acceptMailingChecked);

                // Compara el nuevo valor con el guardado en la sesión
                String acceptMailingStatus = String.valueOf(acceptMailingChecked);
                // The session stores the flag as the text "true" or "false". A missing key is
                // null, never matches, and shows Save after any tap.
                if (!acceptMailingStatus.equals(userManager.getUserDetails().get("isAcceptMailing"))) {
                    // Si el valor ha cambiado, habilita y muestra el botón de guardar
                    binding.saveButton.setEnabled(true);
                    binding.saveButton.setVisibility(View.VISIBLE);
                    binding.saveButton.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_button_enabled));
                } else {
                    // Si coincide con el valor guardado, deshabilita el botón de guardar y lo oculta
                    binding.saveButton.setEnabled(false);
                    binding.saveButton.setVisibility(View.GONE);
                    binding.saveButton.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_button_disabled));
                    // Changes to the other fields still count.
                    updateSaveButtonState();
                }
            }
        });
        // parseBoolean returns false for a missing value, so the box starts unchecked.
        acceptMailingChecked = Boolean.parseBoolean(userManager.getUserDetails().get("isAcceptMailing"));
        binding.communicationRadioButton.setChecked(acceptMailingChecked);

        // Crear el cuadro de diálogo de progreso
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Cargando...");

        // Runs after the watchers are attached, so each setText re-evaluates Save. Since the
        // values match the session, the button ends up hidden.
        populateFields();
        updateFieldVisibility();

        // Used here only for sign-out, so only email is requested and no id token.
        googleSignInClient = GoogleSignIn.getClient(
                this,
                new GoogleSignInOptions
                        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build()
        );
    }

    /**
     * Handle the click on the "home" option in the app bar to navigate back.
     *
     * @param item The selected menu item.
     * @return `true` if the item was handled, false otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
