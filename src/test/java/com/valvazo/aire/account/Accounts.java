package com.valvazo.aire.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.data.manager.SessionManager;
import com.valvazo.aire.data.model.CreateUserRequest;
import com.valvazo.aire.data.model.CreateUserResponse;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;
import com.valvazo.aire.ui.views.*;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.api.ApiClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: fresh phones, users, the login home and its screens. */
final class Accounts {

    /**
     * The chat's class name as started() returns it, for comparing.
     */
    static final String CHAT = ChatActivity_.class.getName();
    /**
     * Seeded from the clock so separate runs rarely repeat phones; atomic so threads never draw
     * the same value.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    /**
     * Nine digits, always starting with 6: the counter kept below 100,000,000 and padded to eight,
     * so 1234 gives "600001234".
     */
    static String newPhone() {
        return String.format("6%08d", NEXT.incrementAndGet() % 100_000_000);
    }

    /** A user asked of the backend through the app's API client: the refusal code, or 0. */
    static int signUp(String phone, String password) throws Exception {
        StandIns.start();
        CreateUserRequest r = new CreateUserRequest();
        r.setPhone(phone);
        r.setPassword(password);
        r.setName("Ana");
        r.setSurname("Gil");
        r.setAgreeTerms(true);
        r.setAgreePrivatePolicy(true);
        // Runs the call on this thread; a reply without a body makes the next line throw.
        CreateUserResponse body = new ApiClient().createUser(r).execute().body();
        // A refusal carries an error response with its code; none means the user was created.
        return body.getErrorResponse() == null ? 0 : body.getErrorResponse().getCode();
    }

    static MainActivity loginHome() {
        StandIns.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait is not asserted; callers check the screen they expect.
        StandIns.await(() -> current(main) != null);
        return main;
    }

    static Fragment current(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks a view of the current screen and returns the view of the screen it navigates to. */
    static View go(MainActivity main, int button, Class<? extends Fragment> next) {
        current(main).requireView().findViewById(button).performClick();
        return shown(main, next);
    }

    /** Waits for the screen of this type in the navigation host and returns its view. */
    static View shown(MainActivity main, Class<? extends Fragment> screen) {
        // Both the type and a created view are awaited, since requireView() throws while the view
        // is null.
        assertTrue(StandIns.await(() -> screen.isInstance(current(main)) && current(main).getView() != null));
        return current(main).requireView();
    }

    static View openLogin(MainActivity main) {
        return go(main, R.id.button_login, LoginFragment.class);
    }

    /** Types the credentials into the login screen and presses log in. */
    static void logIn(View login, String phone, String password) {
        text(login, R.id.text_input_edit_text_login_phone, phone);
        text(login, R.id.text_input_edit_text_login_password, password);
        login.findViewById(R.id.button_login).performClick();
    }

    /** A new user logged in through the login screen: the session is the app's own. */
    static void loggedIn(String phone) throws Exception {
        // A refused sign-up is not checked here; the login wait below is what must pass.
        signUp(phone, "secreto1");
        logIn(openLogin(loginHome()), phone, "secreto1");
        // The login answers later, so the session is polled until it reports it.
        assertTrue(StandIns.await(() -> session().isUserLoggedIn()));
    }

    static void text(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start another and returns that one's class name. */
    static String started(Activity activity) {
        assertTrue(StandIns.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    /** The message of the newest dialog shown, or null. */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An AlertDialog keeps its message under android.R.id.message; a dialog without one yields
        // null.
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
