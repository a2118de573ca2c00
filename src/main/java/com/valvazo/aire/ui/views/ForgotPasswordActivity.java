/*
 * Screen where the user sets a new password using a recovery token taken from the link that opened
 * it. onCreate reads the token from the intent's data URI and hooks both password fields to
 * updateSubmitButton. That method enables the submit button only for a non-empty, valid password
 * that is repeated exactly. Submitting shows a progress dialog and sends the password with the
 * token. A successful response opens MainActivity and finishes; any other outcome calls
 * DimensionUtils.showError, and the dialog is dismissed in each case.
 */
package com.valvazo.aire.ui.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.valvazo.aire.R;
import com.valvazo.aire.data.model.RecoverPasswordRequest;

import java.util.List;

import app.api.ApiClient;

import app.databinding.ForgotPasswordBinding;

import util.DimensionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity which allows the user to write a new password and change the lost one.
 */
public class ForgotPasswordActivity extends AppCompatActivity {
    /** Binding object which contains references to the view components. */
    private ForgotPasswordBinding binding;

    /**
     * Stays null when the activity starts without a data URI, and is sent as it is in the request.
     */
    private String recoverToken;

    private ProgressDialog progressDialog;

    private AppCompatActivity hostActivity;

    /**
     * A null text leaves the password unset on the request. The token is always set, even when it
     * is null.
     */
    private RecoverPasswordRequest buildResetRequest() {
        RecoverPasswordRequest recoverPasswordRequest = new RecoverPasswordRequest();

        if (binding.passwordEditText.getText() != null) {
            recoverPasswordRequest.setPassword(binding.passwordEditText.getText().toString());
        }
        recoverPasswordRequest.setRecoverToken(recoverToken);
        return recoverPasswordRequest;
    }

    /** Event method of the submit button when it is clicked. */
    private void onSubmitClicked(View view) {
        progressDialog.show();
        resetPassword(buildResetRequest());
    }

    /**
     * The request is sent without an authorization header; only the body carries the recovery
     * token.
     */
    private void resetPassword(RecoverPasswordRequest recoverPasswordRequest) {
        ApiClient apiClient = new ApiClient();
        Call<Object> request = apiClient.resetPassword(recoverPasswordRequest);
        request.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // On success this screen is replaced by MainActivity instead of returning to
                    // the previous screen.
                    Intent intent = new Intent(hostActivity, MainActivity.class);
                    startActivity(intent);
                    hostActivity.finish();

                } else {
                    DimensionUtils.showError(hostActivity);
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DimensionUtils.showError(hostActivity);
                progressDialog.dismiss();
            }
        });
    }

    /** Updates the button which allows to submit. Only enabled if the password is not empty
     * and valid and both fields are equal. */
    private void updateSubmitButton() {
        // The checks run in order: the password is not null and not empty, the repeat field is not
        // null, the password passes DimensionUtils.isValidPassword, and both texts are equal. For
        // example, two matching empty fields keep the button disabled, and a valid password whose
        // repeat differs by one character also disables it.
        if (binding.passwordEditText.getText() != null && !TextUtils.isEmpty(binding.passwordEditText.getText().toString()) &&
                binding.repeatPasswordEditText.getText() != null && DimensionUtils.isValidPassword(binding.passwordEditText.getText().toString()) &&
                binding.passwordEditText.getText().toString().equals(binding.repeatPasswordEditText.getText().toString())) {
            binding.forgotPasswordButton.setEnabled(true);
            binding.forgotPasswordButton.setTextColor(getResources().getColor(R.color.text_button_enabled));
        } else {
            binding.forgotPasswordButton.setEnabled(false);
            binding.forgotPasswordButton.setTextColor(getResources().getColor(R.color.text_button_disabled));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        binding = ForgotPasswordBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Use the toolbar as the action bar
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        hostActivity = this;

        // Path segments take precedence over the query. For the path "/reset/abc" the segments are
        // ["reset","abc"], so the token is "abc". With a single segment, as in "/reset?token=xyz",
        // the "token" query parameter "xyz" is used, or null if that parameter is absent.
        Uri data = this.getIntent().getData();
        if (data != null) {
            String queryToken = data.getQueryParameter("token");
            List<String> parts = data.getPathSegments();

            if (parts.size() >= 2) {
                recoverToken = parts.get(1);
            } else {
                recoverToken = queryToken;
            }
        }

        // Update button listener
        binding.passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        // Update button listener
        binding.repeatPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        binding.forgotPasswordButton.setOnClickListener(
                v -> onSubmitClicked(v));

        // Created before any click can reach onSubmitClicked, which shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Cargando...");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen with a slide animation; other items fall through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
