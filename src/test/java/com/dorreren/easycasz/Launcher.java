/*
 * The start method and the show helper share one loop. show lets the main looper finish queued
 * work, draws the window's decor view into an ARGB bitmap and saves it, numbered by its place in
 * the walk. start then polls for the next activity the screen launched and builds it from that
 * same intent. The walk stops when a screen launches nothing within the polling window.
 */
package com.dorreren.easycasz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app from its launcher activity, follows each screen it opens and writes a PNG of it under target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Backend.ensureRunning();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(Startup.class, intent).setup().get();
        new File("target/screens").mkdirs();
        for (int screen = 1; activity != null; screen++) {
            show(activity, screen);
            Intent next = null;
            // Each of up to 100 rounds advances the main looper 100 ms of simulated time and
            // sleeps 20 ms of real time. That gives background threads real time to post their
            // results, for at most 10 s simulated and about 2 s real per screen.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // An intent without a component has no class to build, so it ends the loop the same
            // way as a screen that launched nothing.
            activity = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        // Runs pending layout and posted tasks so the decor view has its final size and content
        // before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if the view's width or height is zero, so the screen must be
        // laid out at this point.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The screen number keeps files in walk order and apart even when one activity class
        // appears twice, e.g. 1-Startup.png then 2-LoginContainer.png.
        File file = new File("target/screens", screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + ": " + activity.getTitle() + " -> " + file);
    }
}
