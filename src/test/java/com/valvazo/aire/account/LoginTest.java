/*
 * Exercises the phone login screen hosted in MainActivity against the local backend. A right
 * password opens the chat and fills the session. Wrong input is refused by the form or by the
 * backend's dialog. A kept phone and password let a biometric prompt log in again. A reset link
 * from the backend opens ForgotPasswordActivity to set a new password. Each test signs up its own
 * fresh phone.
 */
package com.valvazo.aire.account;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.ui.views.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import server.BackendServer;

import static com.valvazo.aire.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginWithPhoneAndPasswordOpensTheChat() throws Exception {
        String phone = newPhone();
        signUp(phone, "secreto1");
        MainActivity main = loginHome();
        logIn(openLogin(main), phone, "secreto1");
        assertEquals(CHAT, started(main));
        assertTrue(session().isUserLoggedIn());
        assertEquals(phone, session().getUserDetails().get("phone"));
        assertNotNull(session().getUserDetails().get("access_token"));
    }

    @Test
    public void loginScreenRefusesWhatItShould() throws Exception {
        String phone = newPhone();
        signUp(phone, "secreto1");
        MainActivity main = loginHome();
        View login = openLogin(main);
        View button = login.findViewById(R.id.button_login);
        assertFalse("nothing typed, nothing sent", button.isEnabled());
        // The button tracks the fields: empty keeps it off, and a five-digit phone keeps it off
        // even with a password typed.
        text(login, R.id.text_input_edit_text_login_password, "secreto1");
        text(login, R.id.text_input_edit_text_login_phone, "12345");
        assertFalse("the form holds back an invalid phone", button.isEnabled());
        // logIn retypes a valid phone, so the form lets the request go and the refusal comes from
        // the backend as a dialog.
        logIn(login, phone, "otraclave");
        assertTrue(StandIns.await(() -> "Las credenciales no son válidas.".equals(dialogMessage())));
        assertFalse(session().isUserLoggedIn());
        assertNull(shadowOf(main).getNextStartedActivity());

        // This test never enables biometrics on the shadow manager, and the fingerprint button
        // answers with the error toast.
        login.findViewById(R.id.button_fingerprint).performClick();
        assertEquals(main.getString(R.string.error_button_fingerprint), ShadowToast.getTextOfLatestToast());

        // The same reset request is sent twice. The first is accepted with the usual description;
        // the second, sent right after, meets the backend's 15-minute SMS limit.
        for (String expected : new String[] {main.getString(R.string.modal_description_forgot_password),
                "Lo lamentamos, para poder enviarte otro SMS, tienen que haber pasado por lo menos 15 minutos."}) {
            askForReset(login, phone);
            assertTrue(expected, StandIns.await(() -> expected.equals(dialogMessage())));
        }
    }

    @Test
    public void biometricReloginUsesTheKeptCredentials() throws Exception {
        String phone = newPhone();
        signUp(phone, "secreto1");
        session().setKeyPhone(phone);
        session().setKeyPassword("secreto1");
        MainActivity main = loginHome();
        ((ShadowBiometricManager) Shadow.extract(main.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        openLogin(main);
        StandIns.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // A successful prompt logs in with the phone and password kept in the session at the start
        // of this test.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(CHAT, started(main));
        assertTrue(session().isUserLoggedIn());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheLink() throws Exception {
        String phone = newPhone();
        signUp(phone, "secreto1");
        askForReset(openLogin(loginHome()), phone);
        // The backend records a token only once the request arrives, so this polls across the
        // round trip.
        assertTrue(StandIns.await(() -> StandIns.backend.resetToken(phone) != null));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(BackendServer.RESET_LINK_BASE + StandIns.backend.resetToken(phone)));
        // Resolving through the package manager checks that the manifest routes the link to
        // ForgotPasswordActivity, not just that the activity builds.
        assertEquals(ForgotPasswordActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ForgotPasswordActivity reset = Robolectric.buildActivity(ForgotPasswordActivity.class, link).setup().get();
        text(reset.findViewById(android.R.id.content), R.id.password_edit_text, "nuevaClave2");
        text(reset.findViewById(android.R.id.content), R.id.repeat_password_edit_text, "nuevaClave2");
        reset.findViewById(R.id.forgot_password_button).performClick();
        assertEquals(MainActivity.class.getName(), started(reset));

        MainActivity main = loginHome();
        logIn(openLogin(main), phone, "nuevaClave2");
        assertEquals(CHAT, started(main));
    }

    private static void askForReset(View login, String phone) {
        login.findViewById(R.id.button_forgot_password).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The send button must be off while the phone field is empty; that is checked before
        // typing.
        assertTrue("no phone, no request", StandIns.await(() -> !dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled()));
        text(dialog.findViewById(android.R.id.content), R.id.text_input_edit_text_forgot_password_phone, phone);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
