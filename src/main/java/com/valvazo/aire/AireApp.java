package com.valvazo.aire;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.m_2;

import com.valvazo.aire.data.manager.MessageRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.crashes.Crashes;

import h8.b_2;

import i6.f_2;

import q2.o_2;

public class AireApp extends Application implements m_2 {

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

        f_2.r(this);

        // Log the app activation event
        o_2 logger = o_2.d(this);
        logger.b("fb_mobile_activate_app");

        // Observe process lifecycle events
        ProcessLifecycleOwner.get().getLifecycle().a(this);

        // App Center
        b_2.t(
                this,
                "<app-center-app-secret>",
                Crashes.class
        );

        // getAnalytics returns null until this assignment has run.
        analytics = FirebaseAnalytics.getInstance(this);



    }
}
