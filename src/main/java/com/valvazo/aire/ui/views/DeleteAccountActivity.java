/*
 * Screen that deletes the signed-in account after the user ticks a confirmation box. onCreate
 * inflates the binding and sets up the toolbar, the delete button, and a checkbox whose toggles
 * enable or disable the button through updateDeleteButton. A click shows a progress dialog, builds
 * a request holding the session's access token, and sends it with that same token as a Bearer
 * header. The asynchronous callback sets RESULT_OK and finishes on success, otherwise calls
 * DimensionUtils.showError, and dismisses the dialog on every path.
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
import com.valvazo.aire.data.model.DeleteAccountRequest;

import app.api.ApiClient;

import app.databinding.DeleteAccountBinding;

import util.DimensionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAccountActivity extends AppCompatActivity {
    /** Binding object which contains references to the view components. */
    private DeleteAccountBinding binding;

    /** Session manager. */
    private SessionManager sessionManager;

    /**
     * Set to this activity in onCreate; callbacks and color lookups use it as their context.
     */
    private AppCompatActivity hostActivity;

    private ProgressDialog progressDialog;

    /**
     * The token comes from the session's user details under "access_token". The call is enqueued,
     * so the click handler returns at once and the outcome arrives in the callback.
     */
    private void deleteAccount(DeleteAccountRequest deleteAccountRequest) {
        ApiClient apiClient = new ApiClient();

        String authorization = "Bearer " + sessionManager.getUserDetails().get("access_token");

        Call<Object> request = apiClient.deleteAccount(authorization, deleteAccountRequest);
        request.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {

                    // An empty intent is returned with RESULT_OK, so a caller that started this
                    // screen for a result learns only that the deletion succeeded.
                    Intent result = new Intent();
                    setResult(Activity.RESULT_OK, result);
                    hostActivity.finish();

                } else {
                    DimensionUtils.showError(hostActivity);
                }
                // The dialog is dismissed on every outcome, success or error.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network failures get the same error display as non-success HTTP responses.
                DimensionUtils.showError(hostActivity);
                progressDialog.dismiss();
            }
        });
    }

    private DeleteAccountRequest buildDeleteRequest() {
        DeleteAccountRequest deleteAccountRequest = new DeleteAccountRequest();

        deleteAccountRequest.setToken(sessionManager.getUserDetails().get("access_token"));
        return deleteAccountRequest;
    }

    /** Event method of the delete button when it is clicked. */
    private void onDeleteClicked(View view) {
        progressDialog.show();
        deleteAccount(buildDeleteRequest());
    }

    /**
     * Reads the current checkbox state, so it must run after the box has been updated. The text
     * color comes from the enabled or disabled text resource.
     */
    private void updateDeleteButton() {
        if (binding.checkBox.isChecked()) {
            binding.deleteAccountButton.setEnabled(true);
            binding.deleteAccountButton.setTextColor(
                    ContextCompat.getColor(hostActivity, R.color.text_button_enabled));
        } else {
            binding.deleteAccountButton.setEnabled(false);
            binding.deleteAccountButton.setTextColor(
                    ContextCompat.getColor(hostActivity, R.color.text_button_disabled));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        binding = DeleteAccountBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        hostActivity = this;

        // Use the toolbar as the action bar
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        binding.deleteAccountButton.setOnClickListener(
                v -> onDeleteClicked(v));

        // The listener keeps its own flag, starting at false, and writes it back to the box on
        // each click. The box therefore follows this flag: the first click checks it and the
        // second unchecks it.
        binding.checkBox.setOnClickListener(new View.OnClickListener() {
            private boolean checked = false;
            @Override
            public void onClick(View v) {
                checked = !checked;
                binding.checkBox.setChecked(checked);
                updateDeleteButton();
            }
        });

        // The dialog must exist before any click reaches onDeleteClicked, which shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Cargando...");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen with a slide animation; every other item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
