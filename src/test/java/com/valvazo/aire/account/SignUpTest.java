/*
 * Drives the create-account form hosted in MainActivity and the SMS code step after it, with the
 * local backend as server. submit presses the button, then calls the page's CaptchaBridge
 * interface directly with a fixed token. The tests cover a full sign-up with a wrong code, a
 * resent SMS and the right code. They also cover the form's field checks, the policy link and a
 * taken phone, and leaving a screen while the backend is still answering.
 */
package com.valvazo.aire.account;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.ui.views.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.valvazo.aire.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void signUpValidatesTheSmsCodeAndOpensTheChat() throws Exception {
        String phone = newPhone();
        MainActivity main = loginHome();
        View form = openForm(main);
        fill(form, phone);
        submit(form);
        View code = shown(main, VerificationCodeFragment.class);
        assertTrue(session().isUserLoggedIn());
        // A passed sign-up logs the session in before the code is verified, and the community
        // picked in fill is stored as region 10.
        assertEquals("10", session().getUserDetails().get("locationRegionID"));

        String sent = StandIns.backend.smsCode(phone);
        // Any code other than the sent one must be refused: 00000, unless that is what was sent,
        // then 11111.
        typeCode(code, sent.equals("00000") ? "11111" : "00000");
        assertTrue(StandIns.await(() -> "Código incorrecto".equals(dialogMessage())));
        code.findViewById(R.id.button_send_sms_form_step_2).performClick();
        assertTrue(StandIns.await(() -> "Se ha vuelto a enviar el SMS".equals(ShadowToast.getTextOfLatestToast())));
        // Resending issues a new code, so the first one no longer matches.
        assertNotEquals(sent, StandIns.backend.smsCode(phone));
        typeCode(code, StandIns.backend.smsCode(phone));
        assertEquals(CHAT, started(main));
        assertEquals("Código verificado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formChecksItsFieldsLinksThePolicyAndRefusesATakenPhone() throws Exception {
        String phone = newPhone();
        signUp(phone, "secreto1");
        MainActivity main = loginHome();
        View form = openForm(main);
        fill(form, phone);
        View button = form.findViewById(R.id.button_signin);
        // The community must match a list entry exactly: the partial "Valenciana" disables the
        // button, and the full name enables it again.
        text(form, R.id.auto_complete_municipality_text_view, "Valenciana");
        assertFalse("only a community of the list", button.isEnabled());
        text(form, R.id.auto_complete_municipality_text_view, "Comunitat Valenciana");
        text(form, R.id.text_input_edit_text_email, "ana@");
        assertFalse("a bad email", button.isEnabled());
        text(form, R.id.text_input_edit_text_email, "ana@example.com");
        // fill already clicked the policy once; this second click leaves it unaccepted.
        form.findViewById(R.id.radio_button_privacy_policy).performClick();
        assertFalse("the policy unaccepted", button.isEnabled());

        TextView policy = form.findViewById(R.id.radio_button_privacy_policy);
        Spanned link = (Spanned) policy.getText();
        // Calling the first ClickableSpan follows the policy link, apart from clicking the whole
        // view, which toggles acceptance.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(policy);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PolicyPrivacyActivity.class.getName(), opened.getComponent().getClassName());
        PolicyPrivacyActivity privacy = Robolectric.buildActivity(PolicyPrivacyActivity.class, opened).setup().get();
        assertTrue(((TextView) privacy.findViewById(R.id.description_text_view)).getText().length() > 100);

        policy.performClick();
        submit(form);
        // The phone was signed up at the start of this test, so the backend refuses it and the
        // form stays.
        assertTrue(StandIns.await(() -> "Ya existe un usuario con este teléfono registrado".equals(dialogMessage())));
        assertTrue(current(main) instanceof FormCreateAccountFragment);
    }

    @Test
    public void leavingBeforeTheReplyKeepsTheAppRunning() throws Exception {
        String phone = newPhone();
        MainActivity main = loginHome();
        View form = openForm(main);
        fill(form, phone);
        // Back is pressed and the looper drained while the lock is held, so the reply can only
        // arrive after the form has closed. settle then lets it land.
        synchronized (StandIns.backend) { // the backend answers once the user has left
            submit(form);
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        assertTrue(current(main) instanceof SigninFragment);

        String other = newPhone();
        form = go(main, R.id.button_create_account, FormCreateAccountFragment.class);
        fill(form, other);
        submit(form);
        View code = shown(main, VerificationCodeFragment.class);
        synchronized (StandIns.backend) {
            // Same again one step later: the code check's reply comes after back has left the code
            // screen.
            typeCode(code, StandIns.backend.smsCode(other));
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        assertTrue(current(main) instanceof FormCreateAccountFragment);
    }

    /** Runs the main looper for a second, while the backend's answer comes in. */
    private static void settle() {
        // await's condition turns true only after a second, so the looper keeps running in 50 ms
        // steps for that long.
        long end = System.currentTimeMillis() + 1000;
        StandIns.await(() -> System.currentTimeMillis() > end);
    }

    static View openForm(MainActivity main) {
        go(main, R.id.button_signin, SigninFragment.class);
        return go(main, R.id.button_create_account, FormCreateAccountFragment.class);
    }

    static void fill(View form, String phone) {
        text(form, R.id.text_input_edit_text_name, "Ana");
        text(form, R.id.text_input_edit_text_surname, "Gil");
        text(form, R.id.text_input_edit_text_email, "ana@example.com");
        text(form, R.id.text_input_edit_text_phone, phone);
        text(form, R.id.text_input_edit_text_password, "secreto1");
        text(form, R.id.auto_complete_municipality_text_view, "Comunitat Valenciana");
        form.findViewById(R.id.radio_button_privacy_policy).performClick();
    }

    /** Presses sign up; the captcha token comes in through the page's JavaScript bridge, as reCAPTCHA hands it. */
    static void submit(View form) throws Exception {
        assertTrue(form.findViewById(R.id.button_signin).isEnabled());
        form.findViewById(R.id.button_signin).performClick();
        // Instead of running the captcha page, this takes the object the app registered under the
        // name CaptchaBridge.
        Object bridge = shadowOf((WebView) form.findViewById(R.id.wv_recaptcha)).getJavascriptInterface("CaptchaBridge");
        Method onCaptchaVerified = bridge.getClass().getMethod("onCaptchaVerified", String.class);
        // setAccessible lets the public method be invoked even if the bridge's class is not
        // public.
        onCaptchaVerified.setAccessible(true);
        onCaptchaVerified.invoke(bridge, "captcha-token");
    }

    /** Types the five digits, then presses verify. */
    static void typeCode(View code, String digits) {
        // Each digit goes in its own box, so for 12345 box 1 gets 1 and box 5 gets 5. digits needs
        // at least five characters or substring throws.
        int[] ids = {R.id.edit_text_digit_1, R.id.edit_text_digit_2, R.id.edit_text_digit_3, R.id.edit_text_digit_4, R.id.edit_text_digit_5};
        for (int i = 0; i < ids.length; i++) text(code, ids[i], digits.substring(i, i + 1));
        code.findViewById(R.id.button_verification_code).performClick();
    }
}
