/*
 * Lets the user close their account once they have ticked a confirmation checkbox, which enables
 * the suppress button. Pressing the button shows a progress dialog and sends a close-account
 * request carrying the stored access token, both in the request body and as a Bearer header. The
 * asynchronous callback always dismisses the dialog. A successful response sets RESULT_OK and
 * finishes the activity; any other outcome shows a generic error and keeps the screen open. The
 * toolbar's up arrow also finishes the activity, with a slide-out animation.
 */
package com.valvazo.aire.ui.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.valvazo.aire.R;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.CloseAccountRequest;

import java.util.HashMap;

import app.api.ApiClient;
import app.databinding.SuppressAccountBinding;

import util.DimensionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuppressAccountActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate so the anonymous Retrofit callback can use it as the
     * error-dialog context and finish it.
     */
    private AppCompatActivity hostActivity;
    private SessionManager sessionManager;
    private SuppressAccountBinding binding;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suppress_account);
        sessionManager = new SessionManager(this);
        // AppCompatDelegate's default night mode is process-wide, so this forces the light theme
        // on every AppCompat activity created afterwards, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        binding = SuppressAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hostActivity = this;
        // Making the bound toolbar the support action bar is what routes the up arrow to
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        binding.suppressButton.setOnClickListener(this::onSuppressClick);
        binding.checkBox.setOnClickListener(new View.OnClickListener() {
            // The listener keeps its own flag and writes it into the checkbox on each click, so
            // the box ends up checked after an odd number of clicks and unchecked after an even
            // number, whatever state the click itself left.
            private boolean toggled = false;

            @Override
            public void onClick(View v) {
                toggled = !toggled;
                binding.checkBox.setChecked(toggled);
                updateButtonColor();
            }
        });

        // Configuración inicial de ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Cargando...");
    }

    /**
     * If the session map has no "access_token" entry, HashMap.get returns null and the request is
     * built with a null token.
     */
    private CloseAccountRequest buildTokenRequest() {
        CloseAccountRequest request = new CloseAccountRequest();
        HashMap<String, String> user = sessionManager.getUserDetails();
        request.setToken(user.get("access_token"));
        return request;
    }

    /**
     * The dialog opens before the call and each callback dismisses it, so it stays up until the call
     * ends either way.
     */
    private void onSuppressClick(View v) {
        progressDialog.show();
        sendSuppressRequest(buildTokenRequest());
    }

    private void sendSuppressRequest(CloseAccountRequest request) {
        ApiClient apiClient = new ApiClient();
        HashMap<String, String> user = sessionManager.getUserDetails();
        // The same token also goes in the Authorization header; Java string concatenation turns a
        // missing token into "Bearer null".
        String accessToken = "Bearer " + user.get("access_token");
        apiClient.suppressAccount(accessToken, request).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                // Reached on transport or conversion errors, where no HTTP response exists.
                DimensionUtils.showGenericError(hostActivity);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Only a successful response closes the screen with RESULT_OK. Any other
                // response shows the generic error and leaves the user here.
                if (response.isSuccessful()) {
                    Intent resultIntent = new Intent();
                    setResult(Activity.RESULT_OK, resultIntent);
                    hostActivity.finish();
                } else {
                    DimensionUtils.showGenericError(hostActivity);
                }

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Enabled state and text color always change together from the checkbox state; until the first
     * click the button keeps whatever the layout declares.
     */
    private void updateButtonColor() {
        if (binding.checkBox.isChecked()) {
            binding.suppressButton.setEnabled(true);
            binding.suppressButton.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_button_enabled));
        } else {
            binding.suppressButton.setEnabled(false);
            binding.suppressButton.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_button_disabled));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish is called before overridePendingTransition so the slide animations apply to
            // this activity's exit.
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
