/*
 * Walks the launch chain one activity at a time. Each pass builds the activity from the intent the
 * previous one started, runs the main looper for await's full ten seconds, draws the decor view
 * into a bitmap and walks its view tree for visible text. It then takes the next started intent.
 * The walk stops after five screens, at a null intent, or at one with no component.
 */
package com.valvazo.aire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command (not part of the test run): starts the stand-in servers, launches the
 * manifest's launcher activity as Android would, follows each screen it hands over to, and saves
 * a PNG of each screen under target/screens/ while printing the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of five keeps screens that keep restarting each other from looping forever. An
        // implicit intent has no component, so it ends the loop and is reported after it.
        for (int screen = 1; intent != null && intent.getComponent() != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // let the screen settle: animations, delays, the assistant's first answers
            StandIns.await(() -> false);
            View root = activity.getWindow().getDecorView();
            // Names sort in visiting order; for example, screen 3 of type ChatActivity_ gives
            // 03-ChatActivity_.png.
            File png = new File(dir, String.format("%02d-%s.png", screen, type.getSimpleName()));
            save(root, png);
            System.out.println("== Screen " + screen + ": " + type.getName() + " (" + png + ")");
            printTexts(root);
            // Popping the intent here also consumes it; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (intent != null) {
            System.out.println("== Handed over outside the app: " + intent);
        }
    }

    private static void save(View root, File png) throws IOException {
        // The bitmap takes the decor view's laid-out size, which the 360x640dp xxhdpi qualifier
        // makes 1080x1920 pixels. NATIVE graphics mode is what lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE skips its whole subtree, so texts inside a hidden container
        // are not printed even when their own visibility is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // Children are visited in index order, so texts print depth-first in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
