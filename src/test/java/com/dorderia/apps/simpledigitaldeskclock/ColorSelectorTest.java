/*
 * Robolectric tests for ColorSelector, opened with SET naming the preference key to write and
 * COLOR as the starting colour. A pick comes from a fixed swatch, from the per-channel plus and
 * minus buttons, or from the saved slots color1, color2 and so on. OK writes the colour and its
 * channel keys and records a new colour in the slots. Cancel, or OK with an unchanged colour,
 * writes nothing.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorSelectorTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Opens the picker for backColor, the key the clock's background reads, starting from the
     * given colour.
     */
    private static ColorSelector open(int color) {
        return Robolectric.buildActivity(ColorSelector.class,
                new Intent(RuntimeEnvironment.getApplication(), ColorSelector.class)
                        .putExtra("SET", "backColor").putExtra("COLOR", color)).setup().get();
    }

    private static void click(ColorSelector page, int id, int times) {
        for (int i = 0; i < times; i++) {
            page.findViewById(id).performClick();
        }
    }

    @Test
    public void aSwatchSavedWithOkReachesThePrefsTheSlotsAndTheClock() {
        ColorSelector page = open(Color.BLACK);
        // With no saved slots, the slot row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.llColorLine4).getVisibility());
        page.findViewById(R.id.teal).performClick();
        // Teal sets green and blue to 128 and updates both the seek bars and the counters.
        assertEquals(128, page.greenSeekBar.getProgress());
        assertEquals("128", page.blueCounter.getText().toString());
        page.redIncreaseButton.performClick();
        page.okButton.performClick();
        assertTrue(page.isFinishing());

        // Red +1 from teal gives 1,128,128. That colour becomes color1, and color2 then holds
        // white.
        int nearTeal = Color.rgb(1, 128, 128);
        assertEquals(nearTeal, prefs.getInt("backColor", 0));
        assertEquals(128, prefs.getInt("backColorBlue", -1));
        assertEquals(nearTeal, prefs.getInt("color1", 0));
        assertEquals(Color.WHITE, prefs.getInt("color2", 0));
        // The background is dark: the mean of 1, 128 and 128 is about 86, below 128, so the clock
        // text is white.
        assertEquals(nearTeal, Robolectric.buildActivity(SettingsActivity.class).setup().get().backColor);
        ClockFace face = Robolectric.buildActivity(ClockFace.class).setup().get();
        assertEquals(Color.WHITE, face.dateText.getCurrentTextColor());
    }

    @Test
    public void aColourInASlotOrAFixedSwatchIsNotAddedToTheSlots() {
        int mine = Color.rgb(1, 2, 3);
        prefs.edit().putInt("color1", mine).apply();
        ColorSelector page = open(Color.BLACK);
        // Reusing a colour already in slot 1 does not shift the slots, so color2 keeps its unset
        // default.
        page.slot1Image.performClick();
        page.okButton.performClick();
        assertEquals(mine, prefs.getInt("backColor", 0));
        assertEquals(Color.WHITE, prefs.getInt("color2", Color.WHITE));

        page = open(Color.BLACK);
        // A fixed swatch is not recorded either, so color1 still holds the earlier colour.
        page.findViewById(R.id.gold).performClick();
        page.okButton.performClick();
        assertEquals(page.getColor(R.color.gold), prefs.getInt("backColor", 0));
        assertEquals(mine, prefs.getInt("color1", 0));
    }

    @Test
    public void plusAndMinusStopAt0And255() {
        // Each channel starts one step from a limit. Three presses push past it, and the value
        // stops at 0 or 255.
        ColorSelector page = open(Color.rgb(254, 1, 254));
        click(page, R.id.bRedPositive, 3);
        click(page, R.id.bGreenNegative, 3);
        click(page, R.id.bBluePositive, 3);
        assertEquals(Color.rgb(255, 0, 255), page.selectedColor);
        click(page, R.id.bRedNegative, 1);
        click(page, R.id.bGreenPositive, 2);
        click(page, R.id.bBlueNegative, 1);
        assertEquals(Color.rgb(254, 2, 254), page.selectedColor);
        assertEquals("2", page.greenCounter.getText().toString());
    }

    @Test
    public void cancelAndAnUnchangedColourSaveNothing() {
        // Cancel after a pick, then OK without a change: neither writes backColor or a slot.
        ColorSelector page = open(Color.BLACK);
        page.findViewById(R.id.red).performClick();
        page.cancelButton.performClick();
        assertTrue(page.isFinishing());
        page = open(Color.RED);
        page.okButton.performClick();
        assertTrue(page.isFinishing());
        assertFalse(prefs.contains("backColor"));
        assertFalse(prefs.contains("color1"));
    }

    @Test
    public void emptySlotsAreHidden() {
        prefs.edit().putInt("color1", Color.rgb(1, 2, 3)).putInt("color3", Color.rgb(4, 5, 6)).apply();
        ColorSelector page = open(Color.BLACK);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llColorLine4).getVisibility());
        assertEquals(View.VISIBLE, page.slot1Image.getVisibility());
        // Empty slots are INVISIBLE, not GONE, so the filled ones keep their positions.
        assertEquals(View.INVISIBLE, page.slot2Image.getVisibility());
        assertEquals(View.VISIBLE, page.slot3Image.getVisibility());
        assertEquals(View.INVISIBLE, page.slot6Image.getVisibility());
        page.slot3Image.performClick();
        assertEquals(Color.rgb(4, 5, 6), page.selectedColor);
    }
}
