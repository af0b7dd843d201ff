/*
 * Robolectric tests for SettingsActivity and SettingsLine, and for their round trip to ClockFace.
 * Settings reads preferences when it resumes and writes its check box and seek bars when it
 * pauses. Each row starts another screen with the keys that screen should edit, and ClockFace
 * reads the same keys on resume. The tests therefore pause and resume controllers in the order the
 * app would, so each save happens before the next screen reads.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Clicks a row and returns the intent it started, or null if it started none. Each call takes
     * that intent off the shadow's queue.
     */
    private static Intent started(SettingsActivity page, int rowId) {
        page.findViewById(rowId).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void settingsShowsTheLinesAndOpensTheirScreens() {
        // Only the red channel is stored, so the colour passed to the picker is 10,0,0, with the
        // missing channels read as 0.
        prefs.edit().putInt("backColorRed", 10).apply();
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Simple Digital Desk Clock: a full-screen digital clock",
                ((TextView) page.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("HH:mm:ss", page.line1Clock.getFormat12Hour().toString());
        assertEquals(0.5f, page.settingsLine2Layout.getAlpha(), 0f);
        assertEquals(View.GONE, page.findViewById(R.id.llWarning).getVisibility());

        Intent line = started(page, R.id.rlSettingsLine2);
        assertEquals(SettingsLine.class.getName(), line.getComponent().getClassName());
        assertEquals("pattern2", line.getStringExtra("PATTERN"));
        assertEquals("custom2", line.getStringExtra("CUSTOM"));
        Intent colour = started(page, R.id.llBackColors);
        assertEquals(ColorSelector.class.getName(), colour.getComponent().getClassName());
        assertEquals("backColor", colour.getStringExtra("SET"));
        assertEquals(Color.rgb(10, 0, 0), colour.getIntExtra("COLOR", 0));
        // The device row opens the system date settings, and the two store buttons open web links.
        assertEquals(Settings.ACTION_DATE_SETTINGS, started(page, R.id.llSettingsDevice).getAction());
        assertTrue(started(page, R.id.bRateApp).getDataString().startsWith("https://play.google.com/store/apps/details"));
        assertTrue(started(page, R.id.bOtherApps).getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // The brightness slider is usable only once the override box is checked.
        assertFalse(page.screenBrightnessSeekBar.isEnabled());
        page.screenBrightnessCheckBox.performClick();
        assertTrue(page.screenBrightnessSeekBar.isEnabled());
        page.screenBrightnessSeekBar.setProgress(70);
        page.lineSpacingSeekBar.setProgress(2);
        // onPause is called directly here rather than through a controller; it is where the three
        // values are written.
        page.onPause();
        assertTrue(prefs.getBoolean("screenBrightnessOn", false));
        assertEquals(70, prefs.getInt("screenBrightness", -1));
        assertEquals(2, prefs.getInt("lineSpacing", -1));
    }

    @Test
    public void aPatternPickedInSettingsLineReachesSettingsAndTheClock() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        Intent intent = started(settings.get(), R.id.rlSettingsLine1);
        ActivityController<SettingsLine> lineController = Robolectric.buildActivity(SettingsLine.class, intent).setup();
        SettingsLine line = lineController.get();
        RadioGroup group = line.patternGroup;
        // Each preset's label shows the pattern, a newline, then a formatted sample.
        assertEquals("EEEE, MMMM d\nMonday, June 8", ((RadioButton) group.getChildAt(7)).getText().toString());
        assertFalse(line.customEditText.isEnabled());

        assertEquals("H = hour (0-23), e.g. 13", ((TextView) line.findViewById(R.id.tvExp01)).getText().toString());
        // Selecting a preset updates the preview at once. Child 0 is the custom entry: it enables
        // the text field, and typing there also updates the preview.
        group.getChildAt(7).performClick();
        assertEquals("EEEE, MMMM d", line.clock.getFormat24Hour().toString());
        group.getChildAt(0).performClick();
        assertTrue(line.customEditText.isEnabled());
        line.customEditText.setText("H.mm");
        assertEquals("H.mm", line.clock.getFormat12Hour().toString());
        lineController.pause();
        assertEquals(0, prefs.getInt("pattern1", -1));

        // Resume rereads pattern1 and custom1, so both the settings preview and a new ClockFace
        // show H.mm.
        settings.pause().resume();
        assertEquals("H.mm", settings.get().line1Clock.getFormat12Hour().toString());
        ClockFace face = Robolectric.buildActivity(ClockFace.class).setup().get();
        assertEquals("H.mm", face.hourClock.getFormat12Hour().toString());
    }

    @Test
    public void theTextColourAndLineSpacingSetInSettingsReachTheClock() {
        ActivityController<ClockFace> clock = Robolectric.buildActivity(ClockFace.class).setup();
        ClockFace face = clock.get();
        // With default prefs, no spacing is applied.
        assertEquals(0, face.hourClock.getPaddingBottom());
        face.dateText.performClick();
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, shadowOf(face).getNextStartedActivity()).setup();
        Intent colour = started(settings.get(), R.id.llFontColors);
        // As in the app, Settings is paused while the picker is in front and resumed after OK. It
        // therefore reloads the saved text colour before its own pause saves the spacing.
        settings.pause();
        ColorSelector selector = Robolectric.buildActivity(ColorSelector.class, colour).setup().get();
        selector.findViewById(R.id.orange).performClick();
        selector.okButton.performClick();
        settings.resume();
        settings.get().lineSpacingSeekBar.setProgress(40);
        settings.pause();

        clock.pause().resume();
        int orange = face.getColor(R.color.orange);
        assertEquals(orange, face.hourClock.getCurrentTextColor());
        assertEquals(orange, face.dateClock.getCurrentTextColor());
        // Spacing 40 gives padding of 0.4 times a quarter of the screen height; for example,
        // height 800 → 200 → 80 px. The same amount pads the top of the date line.
        assertEquals((int) (0.4f * (face.screenHeight / 4)), face.hourClock.getPaddingBottom());
        assertEquals(face.hourClock.getPaddingBottom(), face.dateClock.getPaddingTop());

        // A per-line date colour overrides the shared text colour for the date only. pattern2 1
        // empties the date line, and the spacing then falls to 0.
        prefs.edit().putInt("clockColorDate", Color.RED).putInt("pattern2", 1).apply();
        clock.pause().resume();
        assertEquals(orange, face.hourClock.getCurrentTextColor());
        assertEquals(Color.RED, face.dateClock.getCurrentTextColor());
        assertEquals(0, face.hourClock.getPaddingBottom());
    }

    @Test
    public void twoEmptyLinesWarnAndDisableSpacing() {
        // Pattern 1 on both lines leaves nothing to space, so a warning shows and the spacing bar
        // is disabled.
        prefs.edit().putInt("pattern1", 1).putInt("pattern2", 1).apply();
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llWarning).getVisibility());
        assertFalse(page.lineSpacingSeekBar.isEnabled());
    }

    @Test
    public void refreshIsSavedOnlyWhenTheCheckBoxChangedAndEndsUnchecked() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        CheckBox box = controller.get().screenBrightnessCheckBox;
        controller.pause();
        // A pause with no change writes refresh as false, since the default used here is true.
        assertFalse(prefs.getBoolean("refresh", true));
        controller.resume();
        box.performClick();
        controller.pause();
        // Checking the box is a change but not an uncheck, so refresh stays false.
        assertFalse(prefs.getBoolean("refresh", true));
        controller.resume();
        box.performClick();
        controller.pause();
        assertFalse(box.isChecked());
        // Unchecking from a checked start is a change that ends unchecked, the one case that
        // stores true.
        assertTrue(prefs.getBoolean("refresh", false));
    }
}
