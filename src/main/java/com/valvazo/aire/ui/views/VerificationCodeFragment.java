package com.valvazo.aire.ui.views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.ResendVerificationSmsRequest;
import com.valvazo.aire.data.model.ResponseEnvelope2;
import com.valvazo.aire.data.model.ValidateSmsRequest;
import com.valvazo.aire.data.model.ApiResponse4;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;

import app.api.ApiClient;
import app.databinding.FragmentVerificationCodeBinding;

import aire.ui.DimensionUtils;

import yb.b_2;
import yb.d_2;
import yb.t_2;

/**
 * Entry of the five-character SMS code, one character per field. When the code is accepted it
 * stores the new tokens, opens the chat and closes the host activity.
 */
public class VerificationCodeFragment extends Fragment {

    private SessionManager sessionManager;
    private FragmentVerificationCodeBinding binding;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVerificationCodeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void J0() {
        super.J0();
        // binding is null from here on, so nothing that reads it may run after this method.
        binding = null;
    }

    @Override
    public void X0() {
        super.X0();
        if (r() != null && ((AppCompatActivity) r()).f0() != null) {
            ((AppCompatActivity) r()).f0().A();
        }
    }

    /**
     * No fields are set on the resend request, so the user is identified only by the Bearer
     * header.
     */
    private ResendVerificationSmsRequest createResendRequest() {
        ResendVerificationSmsRequest request = new ResendVerificationSmsRequest();
        return request;
    }

    private ValidateSmsRequest createValidationRequest() {
        ValidateSmsRequest request = new ValidateSmsRequest();
        String validationCode = getEnteredCode();
        request.setToken(validationCode);
        return request;
    }

    /**
     * Joins the fields in order. An empty field adds nothing, so "1","2","","4","5" gives "1245".
     * The verify button stays disabled until all five are non-empty.
     */
    private String getEnteredCode() {
        StringBuilder codeBuilder = new StringBuilder();
        codeBuilder.append(binding.digit1EditText.getText().toString());
        codeBuilder.append(binding.digit2EditText.getText().toString());
        codeBuilder.append(binding.digit3EditText.getText().toString());
        codeBuilder.append(binding.digit4EditText.getText().toString());
        codeBuilder.append(binding.digit5EditText.getText().toString());
        return codeBuilder.toString();
    }

    /**
     * The dialog is shown before the call and hidden in both callbacks.
     */
    private void onVerifyClick(View v) {
        progressDialog.show();
        var request = createValidationRequest();
        validateCode(request);
    }

    private void onResendClick(View v) {
        progressDialog.show();
        var request = createResendRequest();
        resendSms(request);
    }

    private void resendSms(ResendVerificationSmsRequest request) {
        ApiClient apiClient = new ApiClient();
        b_2<ResponseEnvelope2> resendApiCall = apiClient.resendVerificationSms("Bearer " + sessionManager.getUserDetails().get("access_token"), request);

        resendApiCall.k(new d_2<ResponseEnvelope2>() {
            @Override
            public void a(b_2<ResponseEnvelope2> call, t_2<ResponseEnvelope2> response) {
                // Only d() with a non-null body and a non-null getResponse() counts as a resend.
                // Every other result that reaches a shows the 15-minute wait message.
                Toast.makeText(z(), response.d() && response.a() != null && response.a().getResponse() != null ? "Se ha vuelto a enviar el SMS" : "Debe esperar 15 min antes de enviar otro SMS", Toast.LENGTH_LONG).show();
                progressDialog.hide();
            }

            @Override
            public void b(b_2<ResponseEnvelope2> call, Throwable throwable) {
                DimensionUtils.showErrorMessage(z(), "Se ha producido un error en el servicio, inténtolo más tarde.");
                progressDialog.hide();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = new SessionManager(z());

        // Focus moves forward once a field holds exactly one character. The last field has no next
        // field, so it only updates the button.
        binding.digit1EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    binding.digit2EditText.requestFocus();
                }
                // The button is checked on every change, so deleting a character disables it
                // again.
                updateVerifyButton();
            }
        });

        binding.digit2EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // after < count means characters are being removed. If this field has focus, focus
                // moves back to the previous field. The first field has no such step.
                if (after < count && binding.digit2EditText.isFocused()) {
                    binding.digit1EditText.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    binding.digit3EditText.requestFocus();
                }
                updateVerifyButton();
            }
        });

        binding.digit3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the other fields: here i1 is the number of characters removed and
                // i2 the number inserted.
                if (i2 < i1 && binding.digit3EditText.isFocused()) {
                    binding.digit2EditText.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    binding.digit4EditText.requestFocus();
                }
                updateVerifyButton();
            }
        });

        binding.digit4EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after < count && binding.digit4EditText.isFocused()) {
                    binding.digit3EditText.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    binding.digit5EditText.requestFocus();
                }
                updateVerifyButton();
            }
        });

        binding.digit5EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after < count && binding.digit5EditText.isFocused()) {
                    binding.digit4EditText.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateVerifyButton();
            }
        });

        binding.verificationCodeButton.setOnClickListener(this::onVerifyClick);
        binding.sendSmsButton.setOnClickListener(this::onResendClick);
        // The title is filled from the stored "phone" value.
        binding.titleTextView.setText(getString(R.string.form_create_account_title_form_step_2, sessionManager.getUserDetails().get("phone")));

        // Configuración inicial de ProgressDialog
        progressDialog = new ProgressDialog(z());
        progressDialog.setMessage("Cargando...");
    }

    /**
     * Verify is enabled only when all five fields are non-empty, and the text colour follows the
     * same flag.
     */
    private void updateVerifyButton() {
        boolean allDigitsFilled = !TextUtils.isEmpty(binding.digit1EditText.getText().toString()) &&
                !TextUtils.isEmpty(binding.digit2EditText.getText().toString()) &&
                !TextUtils.isEmpty(binding.digit3EditText.getText().toString()) &&
                !TextUtils.isEmpty(binding.digit4EditText.getText().toString()) &&
                !TextUtils.isEmpty(binding.digit5EditText.getText().toString());

        binding.verificationCodeButton.setEnabled(allDigitsFilled);
        binding.verificationCodeButton.setTextColor(allDigitsFilled ? W().getColor(R.color.text_button_enabled) : W().getColor(R.color.text_button_disabled));
    }

    private void validateCode(ValidateSmsRequest request) {
        ApiClient apiClient = new ApiClient();
        b_2<ApiResponse4> apiCall = apiClient.validateSms("Bearer " + sessionManager.getUserDetails().get("access_token"), request);
        apiCall.k(new d_2<ApiResponse4>() {
            @Override
            public void a(b_2<ApiResponse4> call, t_2<ApiResponse4> response) {
                // Acceptance needs d(), a body and no error object. The chat is started, the new
                // access and refresh tokens replace the stored ones, and then the host activity
                // closes.
                if (response.d() && response.a() != null && response.a().getErrorResponse() == null) {
                    ChatActivity_.builderFor(r()).c();
                    sessionManager.setKeyAccessToken(response.a().getResponse().getAccess_token());
                    sessionManager.setKeyRefreshToken(response.a().getResponse().getRefresh_token());
                    Toast.makeText(z(), "Código verificado", Toast.LENGTH_LONG).show();
                    if (r() != null) {
                        r().finish();
                    }
                } else if (response.a() != null && response.a().getErrorResponse() != null && response.a().getErrorResponse().getCode() == 303) {
                    DimensionUtils.showErrorMessage(z(), "Código incorrecto");
                } else {
                    DimensionUtils.showGenericError(z());
                }
                progressDialog.hide();
            }

            @Override
            public void b(b_2<ApiResponse4> call, Throwable throwable) {
                DimensionUtils.showGenericError(z());
                progressDialog.hide();
            }
        });
    }
}
