package com.valvazo.aire.chat;

import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;
import com.valvazo.aire.ui.splashscreen.SplashActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void logoSlidesUpForItsAnimationThenTheChatOpens() {
        StandIns.start();
        // Read before building, so the open time counts the whole creation.
        long start = SystemClock.uptimeMillis();
        // created only: once visible, Robolectric would run the logo's frames, and its clock with them
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).create().get();
        long created = SystemClock.uptimeMillis();
        Animation logo = splash.findViewById(R.id.img_logo).getAnimation();
        assertTrue(logo instanceof TranslateAnimation);
        assertEquals(600, logo.getDuration());
        assertTrue(logo.getFillAfter());

        // the chat opens when the animation has run, and the splash leaves
        for (int ms = 0; ms < 1000 && shadowOf(splash).peekNextStartedActivity() == null; ms++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        long opened = SystemClock.uptimeMillis();
        // The chat must not open before the 600 ms animation has run.
        assertTrue(opened - start >= 600);
        assertTrue(opened - created <= 600 + 15); // a frame moves Robolectric's clock on by 15 ms
        assertEquals(ChatActivity_.class.getName(), Screen.started(splash));
        // The splash finishes itself after starting the chat.
        assertTrue(splash.isFinishing());
    }
}
