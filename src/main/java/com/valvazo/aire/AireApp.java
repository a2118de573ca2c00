package com.valvazo.aire;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

import com.valvazo.aire.data.manager.MessageRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.crashes.Crashes;

import com.microsoft.appcenter.AppCenter;

import com.google.firebase.FirebaseApp;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class AireApp extends Application implements LifecycleObserver {

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static AireApp instance;
    private MessageRepository dataManager;
    private FirebaseAnalytics analytics;

    public static AireApp getInstance() {
        return instance;
    }

    /**
     * The application context, for code that holds no context of its own.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The repository is built on first use and the same one is returned afterwards.
     */
    public MessageRepository getDataManager() {
        if (dataManager == null) {
            dataManager = new MessageRepository(this);
        }
        return dataManager;
    }

    public synchronized FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the remaining setup, so anything started below can already reach getInstance.
        instance = this;

        FirebaseApp.initializeApp(this);

        // The logger needs the Facebook SDK started; a host that runs no init provider leaves it to us
        FacebookSdk.sdkInitialize(this);

        // Log the app activation event
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("fb_mobile_activate_app");

        // Observe process lifecycle events
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // App Center
        AppCenter.start(
                this,
                "<app-center-app-secret>",
                Crashes.class
        );

        // getAnalytics returns null until this assignment has run.
        analytics = FirebaseAnalytics.getInstance(this);



    }
}
