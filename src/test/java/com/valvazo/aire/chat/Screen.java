package com.valvazo.aire.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.R;
import com.valvazo.aire.StandIns;
import com.valvazo.aire.data.manager.MessageRepository;
import com.valvazo.aire.ui.chatscreen.ChatActivity_;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/** Reads what a screen shows; opens and drives the chat as Android would. */
final class Screen {

    private Screen() {
    }

    /** The visible views under root, in drawing order. */
    static List<View> shown(View root) {
        // A view that is not VISIBLE hides its whole subtree. GONE and INVISIBLE are treated
        // alike.
        List<View> out = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            out.add(root);
            // A view that is not a ViewGroup adds only itself.
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(shown(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> texts(View root) {
        // Empty texts are dropped, so blank TextViews never count.
        return shown(root).stream().filter(v -> v instanceof TextView).map(v -> ((TextView) v).getText().toString())
                .filter(t -> !t.isEmpty()).collect(Collectors.toList());
    }

    /** The first visible view under root with this text (a button's) or id, or null. */
    static View find(View root, Object textOrId) {
        // An Integer matches an id through the boxed getId(). A String never equals an id, so it
        // can only match text.
        return shown(root).stream().filter(v -> textOrId.equals(v.getId()) || v instanceof TextView
                && textOrId.equals(((TextView) v).getText().toString())).findFirst().orElse(null);
    }

    /** The class name of the screen the activity started last. */
    static String started(Activity activity) {
        // Robolectric removes the intent it returns, so a second call gives the next one, or null
        // and then an NPE.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens the chat, its resume coming once the stored messages are in its list, so the welcome
     * is added to them; returns when the welcome shows with them.
     */
    static ChatActivity_ reopenChat() {
        // The activity is built without resume, so its stored messages can load first.
        ActivityController<ChatActivity_> chat = Robolectric.buildActivity(ChatActivity_.class).create().start().postCreate(null);
        RecyclerView list = chat.get().findViewById(R.id.rv_messages);
        MessageRepository repository = AireApp.getInstance().getDataManager();
        // The test waits until the list holds every stored row before resuming; otherwise the
        // welcome could land before them.
        StandIns.await(() -> list.getAdapter().getItemCount() == repository.getAllMessages().size());
        chat.resume().visible();
        StandIns.await(() -> list.getAdapter().getItemCount() == repository.getAllMessages().size()
                && repository.getAllMessages().stream().anyMatch(m -> "WELCOME".equals(m.getTitle())));
        // Every item must exist as a child view before texts() can read it.
        StandIns.await(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return chat.get();
    }

    /** Robolectric draws no frames: this draws the window, as the display would, until the condition holds. */
    static boolean drawUntil(Activity activity, BooleanSupplier condition) {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        return StandIns.await(() -> {
            root.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper's tasks one by one until the condition holds, to see a state a later task undoes. */
    static boolean step(BooleanSupplier condition) throws InterruptedException {
        // The wait is capped at ten seconds, after which it returns false.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // When the looper is idle, the test sleeps so background work can post its next task.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return condition.getAsBoolean();
    }
}
