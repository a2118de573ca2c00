/*
 * Shows a sign-in screen with a toolbar: the sign-in button opens the main screen and the
 * toolbar's up arrow opens the chat screen, and both routes finish this activity.
 */
package com.valvazo.aire.ui.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.databinding.InitSessionBinding;

import com.valvazo.aire.ui.chatscreen.ChatActivity_;

public class InitSessionActivity extends AppCompatActivity {

    private InitSessionBinding binding;


    private void navigateToMain(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces the light theme; this setting applies to the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        this.binding = InitSessionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // button to home
        this.binding.signInButton.setOnClickListener(this::navigateToMain);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the toolbar's up arrow reports, and onCreate enables that
        // arrow.
        if (item.getItemId() == android.R.id.home) {
            // Return to the chat screen
            ChatActivity_.builderFor(binding.getRoot().getContext())
                    .start();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
