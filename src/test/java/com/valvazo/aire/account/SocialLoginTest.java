package com.valvazo.aire.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.ui.views.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import static com.valvazo.aire.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Test
    public void googleAndFacebookLoginOpenTheChat() throws Exception {
        MainActivity main = loginHome();
        openLogin(main).findViewById(R.id.button_login_google).performClick();
        String googleId = "g-" + newPhone();
        googleAnswers(main, googleId);
        assertEquals(CHAT, started(main));
        assertTrue(session().isUserLoggedIn());
        assertEquals(googleId, session().getUserDetails().get("googleId"));

        // Clears the session's preferences so the second login starts logged out instead of going
        // straight to the chat.
        main.getSharedPreferences("AireUserPref", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity home = loginHome();
        openLogin(home).findViewById(R.id.button_login_facebook).performClick();
        String facebookId = "fb-" + newPhone();
        facebookAnswers(home, facebookId);
        assertEquals(CHAT, started(home));
        assertTrue(session().isUserLoggedIn());
        assertEquals(facebookId, session().getUserDetails().get("facebookId"));
    }

    @Test
    public void facebookAndGoogleSignInFillTheirOwnForm() throws Exception {
        MainActivity main = loginHome();
        go(main, R.id.button_signin, SigninFragment.class).findViewById(R.id.button_signin_facebook).performClick();
        facebookAnswers(main, "fb-" + newPhone());
        View form = shown(main, FormCreateAccountFragment.class);
        assertEquals(View.GONE, form.findViewById(R.id.text_input_layout_password).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.text_input_layout_email).getVisibility());

        // Back returns to the sign-up choices so the Google path starts from the same screen.
        main.onBackPressed();
        shown(main, SigninFragment.class).findViewById(R.id.button_signin_google).performClick();
        String googleId = "g-" + newPhone();
        googleAnswers(main, googleId);
        form = shown(main, FormCreateAccountFragment.class);
        assertEquals(View.GONE, form.findViewById(R.id.text_input_layout_password).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.text_input_layout_email).getVisibility());
        String phone = newPhone();
        SignUpTest.fill(form, phone);
        SignUpTest.submit(form);
        assertTrue(StandIns.await(() -> current(main) instanceof VerificationCodeFragment));
        assertEquals(googleId, session().getUserDetails().get("googleId"));
        assertEquals("g@example.com", session().getUserDetails().get("email"));
        // A stored SMS code for the typed phone shows the sign-up request reached the backend.
        assertNotNull(StandIns.backend.smsCode(phone));
    }

    /** Google's sign-in screen answers: an account (the SDK's own factory) in the extra GoogleSignIn reads. */
    static void googleAnswers(MainActivity main, String googleId) {
        // The request is popped from the for-result queue so it can be answered. started() then
        // pops its copy from the plain queue and checks which activity was asked for.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", started(main));
        // The expiry is in seconds, an hour from now. The id and email are what the session is
        // checked against later.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(googleId, null, "g@example.com", "Ana Gil", "Ana", "Gil",
                null, System.currentTimeMillis() / 1000 + 3600, "x", new HashSet<>());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** Facebook's login screen answers: a token result for LoginManager's pending request, in the extra it reads. */
    static void facebookAnswers(MainActivity main, String userId) throws Exception {
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", started(main));
        // The pending login request travels in the start intent's bundle, and the result is built
        // from that same request object.
        Parcelable pending = request.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The expiry is an hour ahead in milliseconds, and userId is what the session's facebookId
        // is checked against.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), userId, Arrays.asList("email", "public_profile"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3_600_000), null, null);
        // Found by reflection on the request's runtime class and opened with setAccessible so it
        // can be called from here.
        Method createTokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", pending.getClass(), AccessToken.class);
        createTokenResult.setAccessible(true);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) createTokenResult.invoke(null, pending, token)));
    }
}
