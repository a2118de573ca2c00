/*
 * Runs the account sign-up form. It fills a community dropdown from a bundled JSON asset and keeps
 * the submit button enabled only while every field passes its check. On submit it gets a CAPTCHA
 * token, sends a create-user request, saves the returned login session and moves on to code
 * verification. Every text watcher, focus listener and checkbox feeds updateSubmitButtonState,
 * which also re-derives regionId from the dropdown text; buildCreateUserRequest and
 * storeLoginSession read that same regionId later. Google or Facebook ids already held by the
 * session manager change which fields are shown, validated and sent, and callbacks check the
 * binding, which onDestroyView clears.
 */
package com.valvazo.aire.ui.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.api.ApiClient;
import app.databinding.FragmentFormCreateAccountBinding;

import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.CreateUserRequest;
import com.valvazo.aire.data.model.CreateUserResponse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.CaptchaVerifier;
import utils.CaptchaVerifier.CaptchaListener;
import util.DimensionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormCreateAccountFragment extends Fragment implements CaptchaListener {

    /**
     * Created in onViewCreated. Its user details map is read for the "googleId", "facebookId" and
     * "email" keys, and a null id means the user is not signing up through that provider.
     */
    private SessionManager sessionManager;

    private FragmentFormCreateAccountBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Dropdown names in asset order, used to check that the typed community is an exact entry;
     * null until loadCommunities parses the asset.
     */
    private List<String> communityNames;
    /**
     * Maps each community name to its region id; if two entries share a name, the later entry's id
     * wins.
     */
    private HashMap<String, String> communityRegionIds;
    /**
     * Region id of the community whose name exactly matches the dropdown text, or null. It is
     * recomputed on every submit-button check and then sent in the request and stored in the
     * session.
     */
    private String regionId;

    /**
     * Sends the request asynchronously and handles the reply in the callback; the progress dialog
     * opened by startCaptchaVerification is closed here on both success and failure.
     */
    private void createAccount(CreateUserRequest createUserRequest) {
        new ApiClient().createUser(createUserRequest).enqueue(new Callback<CreateUserResponse>() {
            @Override
            public void onResponse(Call<CreateUserResponse> call, Response<CreateUserResponse> result) {
                // A reply that comes after the user has left the form has no fields to read and
                // no screen to go on to.
                if (binding == null) return;
                // Success needs an HTTP success code plus a body carrying login data; a success
                // reply whose body lacks it falls to the error branch.
                if (result.isSuccessful() && result.body() != null && result.body().getResponse() != null) {
                    // Saving reads the form's fields, so it runs before navigating away from this
                    // screen.
                    storeLoginSession(result.body().getResponse());
                    NavHostFragment.findNavController(FormCreateAccountFragment.this).navigate(R.id.action_FormCreateAccountFragment_to_VerificationCodeFragment);
                } else {
                    // Server error code 301 is reported as a phone number already registered; any
                    // other failure shows the generic error.
                    if (result.body() != null && result.body().getErrorResponse() != null && result.body().getErrorResponse().getCode() == 301) {
                        DimensionUtils.showMessage(getContext(), "Ya existe un usuario con este teléfono registrado");
                    } else {
                        DimensionUtils.showGenericError(getContext());
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CreateUserResponse> call, Throwable t) {
                DimensionUtils.showGenericError(getContext());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the request from the current form text, the regionId from the last button check and
     * the social ids in the session; the CAPTCHA token is passed in from onCaptchaVerified.
     */
    private CreateUserRequest buildCreateUserRequest(String captchaToken) {
        Editable nameEditable = binding.nameEditText.getText();
        Editable surnameEditable = binding.surnameEditText.getText();
        Editable emailEditable = binding.emailEditText.getText();
        Editable phoneEditable = binding.phoneEditText.getText();
        Editable passwordEditable = binding.passwordEditText.getText();


        CreateUserRequest signUpRequest = new CreateUserRequest();
        signUpRequest.setUserAire(true);
        signUpRequest.setRecycleContainersAnswered(true);
        
        if (nameEditable != null) {
            signUpRequest.setName(nameEditable.toString());
        }
        if (surnameEditable != null) {
            signUpRequest.setSurname(surnameEditable.toString());
        }
        signUpRequest.setCommunity(this.regionId);

        // Google sign-ups send the session's email, since updateSocialAccountFields hides the
        // email field for them.
        if (sessionManager.getUserDetails().get("googleId") != null) {
            signUpRequest.setEmail(sessionManager.getUserDetails().get("email"));
        } else {
            if (emailEditable != null) {
                signUpRequest.setEmail(emailEditable.toString());
            }
        }
        if (phoneEditable != null) {
            signUpRequest.setPhone(phoneEditable.toString());
        }
        // A password is sent only for plain sign-ups; with either social id present it stays
        // unset.
        if (passwordEditable != null) {
            if (sessionManager.getUserDetails().get("googleId") == null
                    && sessionManager.getUserDetails().get("facebookId") == null) {
                signUpRequest.setPassword(passwordEditable.toString());
            }
        }
        // Terms and privacy agreement both take the value of the one privacy checkbox.
        signUpRequest.setAgreeTerms(binding.privacyPolicyRadioButton.isChecked());
        signUpRequest.setAgreePrivatePolicy(binding.privacyPolicyRadioButton.isChecked());
        signUpRequest.setAcceptMailing(binding.communicationRadioButton.isChecked());
        signUpRequest.setRecycleContainers("");
        signUpRequest.setIos(false);
        
        // Each social id is copied from the session when present and explicitly set to null
        // otherwise.
        if (sessionManager.getUserDetails().get("googleId") == null) {
            signUpRequest.setGoogleId(null);
        } else {
            signUpRequest.setGoogleId(sessionManager.getUserDetails().get("googleId"));
        }
        if (sessionManager.getUserDetails().get("facebookId") == null) {
            signUpRequest.setFacebookId(null);
        } else {
            signUpRequest.setFacebookId(sessionManager.getUserDetails().get("facebookId"));
        }
        signUpRequest.setCaptchaToken(captchaToken);
        return signUpRequest;
    }
    
    /**
     * Swaps the field background between the focused and normal shapes; the five helpers below do
     * the same for their own fields.
     */
    private static void updateNameFocusBackground(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create_focus);
        } else {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create);
        }
    }
    
    private static void updateSurnameFocusBackground(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create_focus);
        } else {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create);
        }
    }
    
    private static void updateCommunityFocusBackground(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create_focus);
        } else {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create);
        }
    }
    
    private static void updateEmailFocusBackground(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create_focus);
        } else {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create);
        }
    }
    
    private static void updatePhoneFocusBackground(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create_focus);
        } else {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create);
        }
    }

    private static void updatePasswordFocusBackground(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create_focus);
        } else {
            v.setBackgroundResource(R.drawable.shape_edit_text_form_create);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The binding lives until onDestroyView nulls it, and callbacks arriving after that must
        // not use it.
        this.binding = FragmentFormCreateAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }
    
    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        // The session manager must exist before updateSocialAccountFields and before any
        // submit-button check, because both read its user details.
        this.sessionManager = new SessionManager(getContext());
        this.updateSocialAccountFields();

        // The community map must be built before the text watchers below are added, because each
        // watcher calls updateSubmitButtonState, which reads the map.
        loadCommunities();

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Cargando...");

        setupPrivacyPolicyLink();
        
        // Every field follows the same pattern: a focus listener for the background and a watcher
        // that re-checks the submit button after each edit.
        binding.nameEditText.setOnFocusChangeListener(FormCreateAccountFragment::updateNameFocusBackground);
        binding.nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });

        binding.surnameEditText.setOnFocusChangeListener(FormCreateAccountFragment::updateSurnameFocusBackground);
        binding.surnameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });

        binding.autoCompleteMunicipality.setOnFocusChangeListener(FormCreateAccountFragment::updateCommunityFocusBackground);
        binding.autoCompleteMunicipality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });
      
        binding.emailEditText.setOnFocusChangeListener(FormCreateAccountFragment::updateEmailFocusBackground);
        binding.emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });
        
        binding.phoneEditText.setOnFocusChangeListener(FormCreateAccountFragment::updatePhoneFocusBackground);
        binding.phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });

        binding.passwordEditText.setOnFocusChangeListener(FormCreateAccountFragment::updatePasswordFocusBackground);
        binding.passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        });

        // The listener's own flag flips on each tap and is written back, so the privacy button can
        // be unchecked again, which a plain RadioButton tap does not do. The flag starts false,
        // matching an unchecked button.
        binding.privacyPolicyRadioButton.setOnClickListener(new View.OnClickListener() {
            private boolean checked = false;
            @Override
            public void onClick(View v) {
                checked = !checked;
                binding.privacyPolicyRadioButton.setChecked(checked);
                updateSubmitButtonState();
            }
        });

        binding.communicationRadioButton.setOnClickListener(new View.OnClickListener() {
            private boolean checked = false;
            @Override
            public void onClick(View v) {
                checked = !checked;
                binding.communicationRadioButton.setChecked(checked);
                updateSubmitButtonState();
            }
        });

        // Submitting starts CAPTCHA verification; the account request is sent only once a token
        // arrives.
        binding.signinButton.setOnClickListener((v -> {
            startCaptchaVerification(v);
        }));

        // Picking an entry sets the dropdown text, and the re-check then resolves that text to a
        // region id.
        binding.autoCompleteMunicipality.setOnItemClickListener(((parent, view1, position, id) -> {
            onCommunitySelected(parent, view1, position, id);
        }));
    }

    /**
     * The progress dialog opens before verification starts. It is dismissed only in createAccount's
     * callbacks, so if verification never calls back, the dialog stays open.
     */
    private void startCaptchaVerification(View view) {
        // The verifier renders in the form's web view and gets this fragment as its
        // CaptchaListener, so the token arrives in onCaptchaVerified.
        this.progressDialog.show();
        CaptchaVerifier captchaVerifier = new CaptchaVerifier(this.getActivity(), this);
        captchaVerifier.verify(this.binding.recaptchaWebView);
    }

    @Override
    public void onCaptchaVerified(String token) {
        // El token CAPTCHA ya ha sido generado
        if (binding == null) return;
        // The request is built from the form as it stands when the token arrives.
        createAccount(buildCreateUserRequest(token));
    }

    private void onCommunitySelected(AdapterView<?> parent, View view, int position, long id) {
        updateSubmitButtonState();
    }

    /**
     * Stores the tokens and profile data from the reply along with the community text, regionId
     * and password field text. For social sign-ups the password field is hidden, and whatever text
     * it holds is stored.
     */
    private void storeLoginSession(CreateUserResponse.LoginData loginUserData) {
        Editable passwordEditable = binding.passwordEditText.getText();
        // Nothing is stored when the password field gives no text object.
        if (passwordEditable != null) {
            this.sessionManager.createUserLoginSession(
                  loginUserData.getAccess_token(),
                  loginUserData.getRefresh_token(),
                  sessionManager.getUserDetails().get("googleId"),
                  sessionManager.getUserDetails().get("facebookId"),
                  binding.autoCompleteMunicipality.getText().toString(),
                  this.regionId,
                  loginUserData.getUser().getEmail(),
                  loginUserData.getUser().getLocal().getPhone(),
                  loginUserData.getUser().getName(),
                  loginUserData.getUser().getSurname(),
                  passwordEditable.toString(),
                  loginUserData.getUser().getTerms().isAcceptMailing()
            );
        }
    }

    /**
     * Reads the JSON asset, an array of objects with "name" and "regionId" strings, into the names
     * list and the name-to-id map, then attaches the names to the dropdown.
     */
    private void loadCommunities() {
        this.communityRegionIds = new HashMap<>();
        try {
            // With no context the map stays empty and communityNames stays null.
            if (getContext() == null) return;
            InputStream is = getContext().getAssets().open("communitiesJSON.json");
            // The buffer is sized from available() and filled with one read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);

            JSONArray jsonArray = new JSONArray(json);
            communityNames = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String name = item.getString("name");
                communityNames.add(name);
                communityRegionIds.put(name, item.getString("regionId"));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getActivity(),
                    android.R.layout.simple_dropdown_item_1line,
                    communityNames
            );
            binding.autoCompleteMunicipality.setAdapter(adapter);

        } catch (IOException | JSONException e) {
            // A missing asset or malformed JSON is only logged, and the dropdown then offers no
            // suggestions.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets pending network and CAPTCHA callbacks see that the form is gone.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mostrar title
        if (getActivity() != null)
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            // Because the ifs above have no braces, only show() is conditional; this re-check runs
            // on every resume.
            updateSubmitButtonState();
    }

    private void setupPrivacyPolicyLink() {
        // The second string must occur inside the first: otherwise indexOf gives -1 and setSpan
        // rejects a negative start.
        String completeText = getString(R.string.form_create_account_privacy_policy_1);
        String clickableTextEn = getString(R.string.form_create_account_privacy_policy_2);

        SpannableString spannableString = new SpannableString(completeText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), PolicyPrivacyActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour from the base span but drops the underline.
                ds.setUnderlineText(false);
            }
        };

        // Example: a 22-character link text found at index 10 gives a span from 10 to 32, with the
        // end exclusive.
        int startIndex = completeText.indexOf(clickableTextEn);
        int endIndex = startIndex + clickableTextEn.length();

        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.privacyPolicyRadioButton.setText(spannableString);
        // Without a link movement method the clickable span would not receive taps.
        binding.privacyPolicyRadioButton.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Google users get both the password and email fields hidden, with the email prefilled from
     * the session so the email check still passes. Facebook users lose only the password field,
     * and everyone else sees both fields.
     */
    private void updateSocialAccountFields() {
        if (sessionManager.getUserDetails().get("googleId") != null) {
            binding.passwordLayout.setVisibility(View.GONE);
            if (binding.emailLayout.getEditText() != null) {
                binding.emailLayout.getEditText().setText(sessionManager.getUserDetails().get("email"));
            }
            binding.emailLayout.setVisibility(View.GONE);
        } else if (sessionManager.getUserDetails().get("facebookId") != null) {
            binding.passwordLayout.setVisibility(View.GONE);
        } else {
            binding.passwordLayout.setVisibility(View.VISIBLE);
            binding.emailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the submit button only when all seven checks pass and colours its text to match. It
     * also refreshes regionId as a side effect, so the request always uses the community from the
     * last check.
     */
    private void updateSubmitButtonState() {
        Editable nameEditable = binding.nameEditText.getText();
        Editable surnameEditable = binding.surnameEditText.getText();
        Editable emailEditable = binding.emailEditText.getText();
        Editable phoneEditable = binding.phoneEditText.getText();
        Editable passwordEditable = binding.passwordEditText.getText();
        // The dropdown text must equal a name exactly; a partial entry finds no id and leaves
        // regionId null.
        this.regionId = this.communityRegionIds.get(binding.autoCompleteMunicipality.getText().toString());

        boolean isNameOk = nameEditable != null && !TextUtils.isEmpty(nameEditable.toString());
        boolean isSurnameOk = surnameEditable != null && !TextUtils.isEmpty(surnameEditable.toString());
        // The null check runs first, so communityNames is not read when no name matched.
        boolean isCommunityOk =  this.regionId != null && !TextUtils.isEmpty(this.regionId)
                && this.communityNames.contains(binding.autoCompleteMunicipality.getText().toString());
        boolean isEmailOk = emailEditable != null && DimensionUtils.isValidEmail(emailEditable.toString());
        boolean isPhoneOk = phoneEditable != null && DimensionUtils.isValidPhone(phoneEditable.toString());
        // A social id in the session waives the password rule, since no password is sent then.
        boolean isPasswordOk = (passwordEditable != null && DimensionUtils.isValidPassword(passwordEditable.toString())) ||
                sessionManager.getUserDetails().get("googleId") != null ||
                sessionManager.getUserDetails().get("facebookId") != null;
        boolean isPrivacyPolicyChecked = binding.privacyPolicyRadioButton.isChecked();

        if (isNameOk && isSurnameOk && isCommunityOk && isEmailOk && isPhoneOk && isPasswordOk && isPrivacyPolicyChecked) {
            binding.signinButton.setEnabled(true);
            binding.signinButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_button_enabled));
        } else {
            binding.signinButton.setEnabled(false);
            binding.signinButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_button_disabled));
        }

    }
}
