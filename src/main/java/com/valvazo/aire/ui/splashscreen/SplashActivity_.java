/*
 * Subclass of SplashActivity that looks up the logo view once the layout is set and then starts
 * the presenter. onCreate installs its own notifier, registers itself, runs super.onCreate and
 * restores the previous notifier. The later setContentView call notifies it, so onViewChanged, and
 * with it startPresenter, runs inside onCreate after logoView is assigned. Each setContentView
 * overload notifies again, so setting the content a second time repeats the lookup and starts a
 * new presenter.
 */
package com.valvazo.aire.ui.splashscreen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.aire.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_ extends SplashActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_splash_screen);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // logoView is bound before startPresenter, because animateLogo reads it when the presenter
        // calls back.
        logoView = viewFinder.internalFindViewById(R.id.img_logo);
        startPresenter();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

}
