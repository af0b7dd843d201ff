/*
 * Robolectric tests that drive ClockFace and its editors SetFont, SetFormat and SetLine through
 * shared preferences: each test stores keys, builds an activity, then checks its views or the keys
 * it wrote back. An editor is opened with clock_mode_extra naming the line it edits ("Hour" or
 * "Date"), and it saves when paused. A test therefore pauses the controller before it reads prefs
 * or builds a fresh ClockFace. Robolectric gives each test a new application, so preferences start
 * empty and first-run defaults apply unless a test stores keys first.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {

    /**
     * The default preferences of the test application, the same store the activities read. Values
     * put here before an activity is built are what it sees, because apply() updates the in-memory
     * map at once.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static ClockFace clockFace() {
        // setup() runs create, start and resume. Idling the main looper for one emulated second
        // then runs the work the activity posted, so assertions see the settled screen.
        ClockFace face = Robolectric.buildActivity(ClockFace.class).setup().get();
        idle();
        return face;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The extra names the line being edited; for example, "Hour" makes SetFont save under
     * fontTypeHour.
     */
    private static <T extends android.app.Activity> ActivityController<T> editor(Class<T> type, String mode) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("clock_mode_extra", mode)).setup();
    }

    @Test
    public void theLauncherOpensTheClock() {
        // The launch intent comes from the manifest's launcher entry, so this checks the
        // manifest's choice, not a class reference.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ClockFace.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void clockFaceShowsStoredFormatsWidthsAndColours() {
        // Pattern index 0 selects the stored custom pattern, so custom2 shows on the date line.
        // clockWidthHour 40 is read as (40 + 10)% of the screen width, the same +10 offset SetLine
        // shows in its label, so the hour clock gets 0.5 of the width.
        prefs.edit().putInt("pattern1", 3).putInt("pattern2", 0).putString("custom2", "d.M.yyyy")
                .putInt("clockWidthHour", 40).putInt("backColor", Color.WHITE).apply();
        ClockFace face = clockFace();
        assertEquals("HH:mm", face.hourClock.getFormat12Hour().toString());
        assertEquals("d.M.yyyy", face.dateClock.getFormat24Hour().toString());
        assertEquals((int) (0.5f * face.screenWidth), face.hourClock.getLayoutParams().width);
        // A white background gives black text, by the average-channel rule tested below.
        assertEquals(Color.BLACK, face.dateText.getCurrentTextColor());
    }

    @Test
    public void firstRunStoresTheSystemPatternsButKeepsAStoredCustomOne() {
        ClockFace face = clockFace();
        // With empty preferences, ClockFace writes pattern index 0 and fills both custom keys from
        // the test environment's system formats.
        assertEquals(0, prefs.getInt("pattern1", -1));
        assertEquals("h:mm", prefs.getString("custom1", null));
        assertEquals("EEEE, MMMM d", prefs.getString("custom2", null));
        assertEquals("EEEE, MMMM d", face.dateClock.getFormat12Hour().toString());

        // A custom pattern that is already stored must survive the next launch and not be
        // overwritten with the system one.
        prefs.edit().putString("custom1", "HH:mm:ss").apply();
        face = clockFace();
        assertEquals("HH:mm:ss", face.hourClock.getFormat12Hour().toString());
        assertEquals("HH:mm:ss", prefs.getString("custom1", null));
    }

    @Test
    public void brightnessFollowsTheOverride() {
        // Brightness 60 becomes a window brightness of 0.6. With the override off, the window
        // keeps -1, the value that means no override.
        prefs.edit().putBoolean("screenBrightnessOn", true).putInt("screenBrightness", 60).apply();
        assertEquals(0.6f, clockFace().getWindow().getAttributes().screenBrightness, 0.001f);
        prefs.edit().putBoolean("screenBrightnessOn", false).apply();
        assertEquals(-1f, clockFace().getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void textTurnsBlackFromAnAverageChannelOf128() {
        // The threshold is on the mean of R, G and B. 128,128,128 averages 128 and gives black
        // text, while 128,128,127 averages just under 128 and gives white.
        prefs.edit().putInt("backColor", Color.rgb(128, 128, 128)).apply();
        assertEquals(Color.BLACK, clockFace().dateText.getCurrentTextColor());
        prefs.edit().putInt("backColor", Color.rgb(128, 128, 127)).apply();
        assertEquals(Color.WHITE, clockFace().dateText.getCurrentTextColor());
    }

    @Test
    public void tapsToggleTheOverlayAndDateTextOpensSettings() {
        ClockFace face = clockFace();
        assertEquals(View.GONE, face.overlayView.getVisibility());
        assertFalse(face.getActionBar().isShowing());

        // Idling after each tap lets posted work run before the overlay and action bar are
        // checked.
        face.backgroundView.performClick();
        idle();
        assertEquals(View.VISIBLE, face.overlayView.getVisibility());
        assertTrue(face.getActionBar().isShowing());

        // This tap happens while the overlay is showing. getNextStartedActivity returns the intent
        // the shadow recorded; it does not run that activity.
        face.dateText.performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(face).getNextStartedActivity().getComponent().getClassName());

        face.backgroundView.performClick();
        idle();
        assertEquals(View.GONE, face.overlayView.getVisibility());
        assertFalse(face.getActionBar().isShowing());
    }

    @Test
    public void setFontStoresThePickedFontForTheClock() {
        ActivityController<SetFont> controller = editor(SetFont.class, "Hour");
        RadioGroup fonts = controller.get().findViewById(R.id.fonts);
        assertTrue(fonts.getChildCount() > 1);
        RadioButton serif = null;
        // The loop keeps the last button labelled Serif. If there is none, serif stays null and
        // the click below fails the test.
        for (int i = 0; i < fonts.getChildCount(); i++) {
            RadioButton button = (RadioButton) fonts.getChildAt(i);
            if (button.getText().toString().equals("Serif")) {
                serif = button;
            }
        }
        serif.performClick();
        assertTrue(serif.isChecked());
        assertEquals(Typeface.create("serif", Typeface.NORMAL), controller.get().previewClock.getTypeface());
        // Pausing triggers the save, so the preference is read only after this.
        controller.pause();
        assertEquals("serif", prefs.getString("fontTypeHour", null));
        assertEquals(Typeface.create("serif", Typeface.NORMAL), clockFace().hourClock.getTypeface());
    }

    @Test
    public void setFormatPicksPresetsAndTheCustomPattern() {
        ActivityController<SetFormat> controller = editor(SetFormat.class, "Date");
        SetFormat page = controller.get();
        // With no stored pattern, the Date editor starts on child 4, a preset, so the custom input
        // is disabled. Child 0 is the custom entry.
        assertTrue(((RadioButton) page.formatGroup.getChildAt(4)).isChecked());
        assertFalse(page.patternInput.isEnabled());
        assertEquals(11, page.formatGroup.getChildCount());

        page.formatGroup.getChildAt(7).performClick();
        assertEquals("EEEE, MMMM d", page.previewClock.getFormat12Hour().toString());
        page.formatGroup.getChildAt(0).performClick();
        assertTrue(page.patternInput.isEnabled());
        page.patternInput.setText("d/M");
        assertEquals("d/M", page.previewClock.getFormat24Hour().toString());

        // Apply finishes the page. The stored index 0 then sends the clock to the custom pattern
        // typed above.
        page.findViewById(R.id.apply).performClick();
        assertTrue(page.isFinishing());
        controller.pause();
        assertEquals(0, prefs.getInt("pattern2", -1));
        assertEquals("d/M", clockFace().dateClock.getFormat12Hour().toString());
    }

    @Test
    public void setLineButtonsMoveTheWidthWithinTheBar() {
        ActivityController<SetLine> controller = editor(SetLine.class, "Date");
        SetLine page = controller.get();
        SeekBar bar = page.widthSeekBar;
        TextView label = page.findViewById(R.id.square_brackets_sample);
        // The label shows progress plus 10 percent, so 70 reads 80%.
        assertEquals(70, bar.getProgress());
        assertEquals("80%", label.getText().toString());

        // Two large steps and one small step would pass 90, so progress stops at 90, shown as
        // 100%.
        page.findViewById(R.id.plus_large).performClick();
        page.findViewById(R.id.plus_large).performClick();
        page.findViewById(R.id.plus_small).performClick();
        assertEquals(90, bar.getProgress());
        assertEquals("100%", label.getText().toString());
        // Enough decrements to reach the bottom. Progress clamps at 0, and one small step then
        // gives 1, shown as 11%.
        for (int i = 0; i < 10; i++) {
            page.findViewById(R.id.minus_large).performClick();
        }
        page.findViewById(R.id.minus_small).performClick();
        assertEquals(0, bar.getProgress());
        page.findViewById(R.id.plus_small).performClick();
        assertEquals("11%", label.getText().toString());

        page.findViewById(R.id.line_apply).performClick();
        assertTrue(page.isFinishing());
        controller.pause();
        // The raw progress is saved, not the percentage shown in the label.
        assertEquals(1, prefs.getInt("clockWidthDate", -1));
    }
}
