package com.valvazo.aire.ui.splashscreen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.aire.R;

import java.util.HashMap;
import java.util.Map;

import qb.ActivityInjector;
import qb.InjectionHelper;
import qb.ViewFinder;

public final class SplashActivity_ extends SplashActivityBase implements ViewFinder, ActivityInjector {

    private final InjectionHelper injectionHelper = new InjectionHelper();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same helper swap as in onCreate of the photo screen: scoped to creation, then the
        // previous helper is restored.
        InjectionHelper previousHelper = InjectionHelper.register(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.register(previousHelper);
        // Setting the layout triggers view binding, which in turn starts the presenter.
        setContentView(R.layout.activity_splash_screen);
    }

    private void initInjection(Bundle savedInstanceState) {
        InjectionHelper.inject(this);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        logoView = viewFinder.findView(R.id.img_logo);
        // Starts the presenter only once logoView is found, since animateLogo uses it.
        startPresenter();
    }

    @Override
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.onContentViewSet(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.onContentViewSet(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.onContentViewSet(this);
    }

}
