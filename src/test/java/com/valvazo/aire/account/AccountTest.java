/*
 * Covers the logged-in account screens against the local backend. Each test signs a fresh phone up
 * and logs it in through the real login screen, then drives ProfileUserActivity. One test edits
 * the name and checks the saved session. The other ends an account twice, by closing and by
 * deleting, and checks what the backend says when the same phone signs up again.
 */
package com.valvazo.aire.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.ui.views.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.valvazo.aire.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void profileShowsTheUserAndSavesTheEdit() throws Exception {
        String phone = newPhone();
        loggedIn(phone);
        ProfileUserActivity profile = Robolectric.buildActivity(ProfileUserActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.name_edit_text);
        assertEquals("Ana", name.getText().toString());
        assertEquals(phone, ((TextView) profile.findViewById(R.id.phone_edit_text)).getText().toString());
        assertFalse(profile.findViewById(R.id.save_button).isShown());

        // Clicking the end icon of the name's input layout is what makes the field editable, as
        // the next assertion checks.
        profile.findViewById(R.id.name_layout).findViewById(R.id.text_input_end_icon).performClick();
        assertTrue(name.isEnabled());
        name.setText("Eva");
        profile.findViewById(R.id.save_button).performClick();
        assertTrue(StandIns.await(() -> "Perfil actualizado".equals(ShadowToast.getTextOfLatestToast())));
        // A successful save hands over to the chat. A session read afresh then holds the new name
        // with the phone unchanged.
        assertEquals(CHAT, started(profile));
        assertEquals("Eva", session().getUserDetails().get("name"));
        assertEquals(phone, session().getUserDetails().get("phone"));
    }

    @Test
    public void closingAndDeletingEachEndTheSession() throws Exception {
        String closed = newPhone();
        loggedIn(closed);
        // Closing opens from and confirms with the same button id. Deleting opens from a layout
        // and confirms with its own button.
        leaveThrough(SuppressAccountActivity.class, R.id.suppress_button, R.id.suppress_button);
        // signUp returns the backend's refusal code, or 0 when the sign-up goes through.
        assertEquals("a closed account keeps its phone", 301, signUp(closed, "secreto1"));

        String deleted = newPhone();
        loggedIn(deleted);
        leaveThrough(DeleteAccountActivity.class, R.id.delete_account_layout, R.id.delete_account_button);
        assertEquals("a deleted account frees its phone", 0, signUp(deleted, "secreto1"));
    }

    /** From the profile, the screen that ends the account; then the session ends and the login home opens. */
    private static void leaveThrough(Class<? extends Activity> screen, int openId, int confirmId) {
        ProfileUserActivity profile = Robolectric.buildActivity(ProfileUserActivity.class).setup().get();
        profile.findViewById(openId).performClick();
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), open.getComponent().getClassName());
        Activity ending = Robolectric.buildActivity(screen, open).setup().get();
        // The confirm button stays disabled until the check box is ticked.
        assertFalse(ending.findViewById(confirmId).isEnabled());
        ending.findViewById(R.id.check_box).performClick();
        ending.findViewById(confirmId).performClick();
        assertTrue(StandIns.await(ending::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(ending).getResultCode());

        // The ending screen's intent also sits on the plain started-activity queue. Popping it
        // here means started() below sees only what the result triggers.
        shadowOf(profile).getNextStartedActivity();
        // Hands the ending screen's result back to the profile as the system would. The checks
        // after it show that this logs the session out, opens MainActivity and finishes the
        // profile.
        shadowOf(profile).receiveResult(open, Activity.RESULT_OK, shadowOf(ending).getResultIntent());
        assertFalse(session().isUserLoggedIn());
        assertEquals(MainActivity.class.getName(), started(profile));
        assertTrue(profile.isFinishing());
    }
}
