/*
 * Collects a five-digit SMS code in five one-character fields and either validates it or asks for
 * a new SMS. Text watchers move focus forward when a field gets exactly one character and back
 * when text is deleted in the focused field, and each change re-runs updateVerifyButton. Verify
 * joins the fields into a ValidateSmsRequest token and posts it with the stored Bearer token. On
 * acceptance the new access and refresh tokens are saved and the chat screen replaces the host
 * activity. The binding exists only between onCreateView and onDestroyView, while the session
 * manager and progress dialog are created in onViewCreated, so the click handlers depend on that
 * method having run.
 */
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
import com.valvazo.aire.data.model.ResendVerificationSmsResponse;
import com.valvazo.aire.data.model.ValidateSmsRequest;
import com.valvazo.aire.data.model.ValidateSmsResponse;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;

import app.api.ApiClient;
import app.databinding.FragmentVerificationCodeBinding;

import util.DimensionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationCodeFragment extends Fragment {

    private SessionManager sessionManager;
    /**
     * Non-null only between onCreateView and onDestroyView; the network callbacks never touch it,
     * so a late response cannot reach a destroyed view through it.
     */
    private FragmentVerificationCodeBinding binding;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVerificationCodeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view, and holding the binding would keep
        // the old view hierarchy reachable.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is an AppCompatActivity; any other host would throw
        // ClassCastException here.
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
    }

    /**
     * Nothing is set on the resend request; the user is identified only by the Bearer header in
     * resendSms.
     */
    private ResendVerificationSmsRequest createResendRequest() {
        return new ResendVerificationSmsRequest();
    }

    private ValidateSmsRequest createValidationRequest() {
        ValidateSmsRequest request = new ValidateSmsRequest();
        request.setToken(getEnteredCode());
        return request;
    }

    /**
     * Appends each field's whole text in order, so fields holding "1","2","3","4","5" yield
     * "12345"; an empty field contributes nothing, which the verify button's enable rule keeps
     * from happening on a normal click.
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
     * The dialog is shown before the call and dismissed in both callbacks.
     */
    private void onVerifyClick(View v) {
        progressDialog.show();
        validateCode(createValidationRequest());
    }

    /**
     * Unlike verify, resend has no enable gate here, so it can be pressed at any time; any wait
     * limit comes from the server's reply.
     */
    private void onResendClick(View v) {
        progressDialog.show();
        resendSms(createResendRequest());
    }

    private void resendSms(ResendVerificationSmsRequest request) {
        ApiClient apiClient = new ApiClient();
        Call<ResendVerificationSmsResponse> resendApiCall = apiClient.resendVerificationSms("Bearer " + sessionManager.getUserDetails().get("access_token"), request);

        resendApiCall.enqueue(new Callback<ResendVerificationSmsResponse>() {
            @Override
            public void onResponse(Call<ResendVerificationSmsResponse> call, Response<ResendVerificationSmsResponse> response) {
                // Only a success with a non-null body and a non-null getResponse() counts as a resend.
                // Every other result that reaches onResponse shows the 15-minute wait message.
                if (getContext() != null) Toast.makeText(getContext(), response.isSuccessful() && response.body() != null && response.body().getResponse() != null ? "Se ha vuelto a enviar el SMS" : "Debe esperar 15 min antes de enviar otro SMS", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResendVerificationSmsResponse> call, Throwable throwable) {
                // getContext() may be null if the fragment has been detached by the time the call
                // fails; unlike onResponse, there is no null check here.
                DimensionUtils.showErrorMessage(getContext(), "Se ha producido un error en el servicio, inténtolo más tarde.");
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the title lookup below and before any click can reach resendSms or
        // validateCode, which read it.
        sessionManager = new SessionManager(getContext());

        binding.digit1EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly one moves focus, so pasting two characters into a field
                // leaves focus where it is.
                if (s.length() == 1) {
                    binding.digit2EditText.requestFocus();
                }
                updateVerifyButton();
            }
        });

        binding.digit2EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // after < count means the replaced span is longer than its replacement, i.e. a
                // deletion; removing the single digit gives count=1, after=0, so focus steps back
                // to the first field. The isFocused check keeps changes made to an unfocused field
                // from moving focus.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after < count && binding.digit3EditText.isFocused()) {
                    binding.digit2EditText.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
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
                // The last field only steps backward; it has no forward target, so its
                // afterTextChanged just re-checks the button.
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
        // The title resource is formatted with the stored "phone" value, so the user sees which
        // number the SMS went to.
        binding.titleTextView.setText(getString(R.string.form_create_account_title_form_step_2, sessionManager.getUserDetails().get("phone")));

        // Configuración inicial de ProgressDialog
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Cargando...");
    }

    /**
     * With four fields filled and one empty, allDigitsFilled is false and the button is disabled
     * and greyed. Before any text changes, the layout decides the button's initial state.
     */
    private void updateVerifyButton() {
        boolean allDigitsFilled = !TextUtils.isEmpty(binding.digit1EditText.getText().toString()) &&
                !TextUtils.isEmpty(binding.digit2EditText.getText().toString()) &&
                !TextUtils.isEmpty(binding.digit3EditText.getText().toString()) &&
                !TextUtils.isEmpty(binding.digit4EditText.getText().toString()) &&
                !TextUtils.isEmpty(binding.digit5EditText.getText().toString());

        binding.verificationCodeButton.setEnabled(allDigitsFilled);
        binding.verificationCodeButton.setTextColor(allDigitsFilled ? getResources().getColor(R.color.text_button_enabled) : getResources().getColor(R.color.text_button_disabled));
    }

    private void validateCode(ValidateSmsRequest request) {
        ApiClient apiClient = new ApiClient();
        Call<ValidateSmsResponse> apiCall = apiClient.validateSms("Bearer " + sessionManager.getUserDetails().get("access_token"), request);
        apiCall.enqueue(new Callback<ValidateSmsResponse>() {
            @Override
            public void onResponse(Call<ValidateSmsResponse> call, Response<ValidateSmsResponse> response) {
                // Acceptance needs a success, a body and no error object. The new access and refresh
                // tokens replace the stored ones; then, if the user is still on this screen, the chat
                // is started and the host activity closes.
                if (response.isSuccessful() && response.body() != null && response.body().getErrorResponse() == null) {
                    // Both tokens are replaced before navigating, so the chat screen started next
                    // reads the new credentials from the session.
                    sessionManager.setKeyAccessToken(response.body().getResponse().getAccess_token());
                    sessionManager.setKeyRefreshToken(response.body().getResponse().getRefresh_token());
                    // getActivity() is null if the fragment was detached while the call was in
                    // flight; the tokens are still stored, but no navigation or toast happens.
                    if (getActivity() != null) {
                        ChatActivity_.builderFor(getActivity()).start();
                        Toast.makeText(getContext(), "Código verificado", Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }
                } else if (response.body() != null && response.body().getErrorResponse() != null && response.body().getErrorResponse().getCode() == 303) {
                    DimensionUtils.showErrorMessage(getContext(), "Código incorrecto");
                } else {
                    DimensionUtils.showGenericError(getContext());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ValidateSmsResponse> call, Throwable throwable) {
                DimensionUtils.showGenericError(getContext());
                progressDialog.dismiss();
            }
        });
    }
}
