/*
 * Splash screen view that creates its presenter, then animates the logo and opens the chat screen
 * when asked. startPresenter depends on the SplashPresenterImpl constructor having called
 * setPresenter before presenter is used. logoView must be assigned before animateLogo runs.
 */
package com.valvazo.aire.ui.splashscreen;

import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvazo.aire.ui.chatscreen.ChatActivity_;

import m2.SplashPresenter;
import m2.SplashPresenterImpl;
import m2.SplashView;

public class SplashActivity extends AppCompatActivity implements SplashView{
    private SplashPresenter presenter;

    ImageView logoView;

    public void startPresenter() {
        // The presenter registers itself through setPresenter
        new SplashPresenterImpl(this);
        presenter.initialize();
        presenter.start();
    }

    @Override
    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void navigateToChat() {
        // Finishing the splash removes it from the back stack, so going back from the chat screen
        // does not return here.
        ChatActivity_.builderFor(this).start();
        finish();
    }

    @Override
    public void animateLogo() {
        // Moves the logo from 60 pixels below its place up to its place over 600 ms. Fill-after
        // keeps it at the end position.
        TranslateAnimation logoAnimation = new TranslateAnimation(
                0, 0, 60f, 0);
        logoAnimation.setDuration(600);
        logoAnimation.setFillAfter(true);

        logoView.startAnimation(logoAnimation);
    }
}
