package com.valvazo.aire.ui.views;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.databinding.PolicyPrivacyBinding;

import com.valvazo.aire.R;

/**
 * This activity displays the privacy policy.
 * It allows the user to see the privacy policy in HTML format and navigate back to the previous screen.
 */
public class PolicyPrivacyActivity extends AppCompatActivity {

    /**
     * Set in onCreate before showPrivacyPolicy reads it.
     */
    private PolicyPrivacyBinding binding;

    /**
     * Sets the privacy policy content inside the TextView.
     * It also allows the URLs present in the policy to be clickable.
     */
    private void showPrivacyPolicy() {
        String privacyText = getString(R.string.privacy_policy_html);
        // The policy text is stored as an HTML string resource, and fromHtml turns its tags into
        // styled spans.
        CharSequence htmlDescription = Html.fromHtml(privacyText);
        binding.descriptionTextView.setText(htmlDescription);
        // Without a movement method, link spans are drawn but do not respond to taps.
        binding.descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called when the activity is created. Initializes the binding and sets up the toolbar.
     * Displays the privacy policy.
     *
     * @param savedInstanceState the saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the process-wide default night mode, so it forces light mode for every activity,
        // not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Infla la vista utilizando binding
        binding = PolicyPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Configura la Toolbar
        setSupportActionBar(binding.toolbar);

        // Habilita el botón "Hacia atrás" (flecha) en la barra de la actividad
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Llama al método para mostrar la política de privacidad
        showPrivacyPolicy();
    }

    /**
     * Called when an item is selected in the options menu.
     * Handles the "home" button click, navigating back to the previous screen.
     *
     * @param item The selected menu item.
     * @return true if the event was handled, false otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Cierra la actividad y vuelve a la pantalla anterior
            finish();
            // Called right after finish so it applies to the closing transition. It mirrors the
            // slide used to open the screen.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
