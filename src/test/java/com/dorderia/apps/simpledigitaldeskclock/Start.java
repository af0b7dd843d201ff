/*
 * Starts whichever activity the manifest marks as the launcher, under Robolectric with the
 * emulated clock moved to the host's current time. It lets that activity settle, then reads the
 * two clocks by their layout ids and renders the whole window into a bitmap.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextClock;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The start: runs the app in its host, Robolectric, as a launcher tap would. It starts the
 * manifest's launcher activity at the machine's time, prints the clocks and writes
 * target/clockface.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Robolectric's clock starts at a fixed instant. Advancing it by the gap to the host time
        // makes the TextClocks show the real time.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent, so a change of launcher in the manifest is
        // followed without editing this file.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Three emulated seconds let posted layout passes and clock ticks run before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        System.out.println(activity.getClass().getSimpleName() + " shows:");
        System.out.println("  " + ((TextClock) activity.findViewById(R.id.hour_clock)).getText());
        System.out.println("  " + ((TextClock) activity.findViewById(R.id.date_clock)).getText());
        View window = activity.getWindow().getDecorView();
        // The bitmap is the size of the laid-out decor view, and the view draws itself into it.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory. PNG is lossless, so quality 100 has no
        // effect, and try-with-resources closes the file.
        try (FileOutputStream png = new FileOutputStream("target/clockface.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/clockface.png");
    }
}
