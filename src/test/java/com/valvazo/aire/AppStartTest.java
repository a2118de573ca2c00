/*
 * Checks the app's start path under Robolectric. It builds whatever activity the manifest's launch
 * intent names, waits until that activity starts another, and asserts that the next one is
 * ChatActivity_ and can itself be built.
 */
package com.valvazo.aire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valvazo.aire.ui.chatscreen.ChatActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheSplashThenOpensTheChat() throws Exception {
        StandIns.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> splash = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(splash, launch).setup().get();

        // The splash hands over only after its main-looper tasks run, so this polls through
        // StandIns.await. Peeking leaves the intent queued, so the get below still returns it.
        StandIns.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the splash hands over", next);
        assertEquals(ChatActivity_.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(ChatActivity_.class, next).setup().get());
    }
}
