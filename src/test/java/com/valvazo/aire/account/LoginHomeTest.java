/*
 * Drives MainActivity's navigation-hosted login home. The first test checks the remote-config
 * defaults and the guest button that opens the chat, then opens login and sign-up, with back
 * returning home between them. The second shows that a logged-in session makes MainActivity hand
 * straight to the chat and finish. The third covers InitSessionActivity's two exits.
 */
package com.valvazo.aire.account;

import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valvazo.aire.R;
import com.valvazo.aire.ui.views.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.valvazo.aire.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginHomeTest {

    @Test
    public void loginHomeOffersTheChoicesAndEachLeadsOn() {
        MainActivity main = loginHome();
        assertTrue(current(main) instanceof NavigationLoginFragment);
        // No fetch runs in the test, so these values are the in-app defaults.
        assertTrue("defaults loaded", FirebaseRemoteConfig.getInstance().getBoolean("allowGuests"));
        assertEquals("1.0", FirebaseRemoteConfig.getInstance().getString("latestAppVersion"));
        View home = current(main).requireView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_continue_gues).getVisibility());
        home.findViewById(R.id.button_continue_gues).performClick();
        assertEquals(CHAT, started(main));

        go(main, R.id.button_login, LoginFragment.class);
        // Back pops the login screen off the navigation stack instead of finishing the activity,
        // as the last check confirms.
        main.onBackPressed();
        shown(main, NavigationLoginFragment.class);
        go(main, R.id.button_signin, SigninFragment.class);
        assertFalse(main.isFinishing());
    }

    @Test
    public void loggedInUserGoesStraightToTheChat() throws Exception {
        loggedIn(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(CHAT, started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void initSessionLeadsToTheLoginHomeAndUpToTheChat() {
        InitSessionActivity init = Robolectric.buildActivity(InitSessionActivity.class).setup().get();
        init.findViewById(R.id.sign_in_button).performClick();
        assertEquals(MainActivity.class.getName(), started(init));
        assertTrue(init.isFinishing());

        init = Robolectric.buildActivity(InitSessionActivity.class).setup().get();
        // The toolbar's up button arrives as the android.R.id.home menu item; true means the
        // activity handled it.
        assertTrue(shadowOf(init).clickMenuItem(android.R.id.home));
        assertEquals(CHAT, started(init));
        assertTrue(init.isFinishing());
    }
}
