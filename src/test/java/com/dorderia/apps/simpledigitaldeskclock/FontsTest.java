/*
 * Robolectric tests for FontType and SettingsText, which are opened with a source_key extra naming
 * whose settings they edit. The keys depend on the source: "house" adds a House suffix
 * (chosenFontTypeHouse, chosenDatetimeHouse), while "desk" uses the bare names, so the two sources
 * never share values. SettingsText rows start SettingsLine, FontType and ColorSelector with the
 * keys for its source. After a pause and resume, SettingsText shows what those screens stored.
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
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, String source) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("source_key", source)).setup();
    }

    /**
     * Finds a font button by its label. If there is none, it fails with the label as the message,
     * so the missing font is named in the report.
     */
    private static RadioButton font(FontType page, String label) {
        for (int i = 0; i < page.fontGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) page.fontGroup.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                return button;
            }
        }
        throw new AssertionError(label);
    }

    private static String text(SettingsText page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void fontTypeListsTheSystemFontsAndStoresThePickPerSource() {
        ActivityController<FontType> controller = open(FontType.class, "house");
        FontType page = controller.get();
        assertTrue(page.fontGroup.getChildCount() > 1);
        // With nothing stored, Arial is the checked default.
        assertTrue(font(page, "Arial").isChecked());
        RadioButton serif = font(page, "Serif");
        // Each button is drawn in the font it offers.
        assertEquals(Typeface.create("serif", Typeface.NORMAL), serif.getTypeface());
        serif.performClick();
        // The pick is saved on pause under the source's key, and the unsuffixed key stays
        // untouched.
        controller.pause();
        assertEquals("serif", prefs.getString("chosenFontTypeHouse", null));
        assertFalse(prefs.contains("chosenFontType"));

        // A second FontType for desk starts at Arial again, because it does not read the house
        // key.
        controller = open(FontType.class, "desk");
        assertTrue(font(controller.get(), "Arial").isChecked());
        font(controller.get(), "Monospace").performClick();
        controller.pause();
        assertEquals("monospace", prefs.getString("chosenFontType", null));
        assertEquals("serif", prefs.getString("chosenFontTypeHouse", null));
    }

    @Test
    public void settingsTextRowsOpenTheirScreensAndShowWhatTheySaved() {
        ActivityController<SettingsText> controller = open(SettingsText.class, "house");
        SettingsText page = controller.get();
        // These are the defaults before anything is saved: pattern HH:mm:ss and font Arial.
        assertEquals("HH:mm:ss", text(page, R.id.textDatetime));
        assertEquals("Arial", text(page, R.id.textFonttype));

        page.rowOne.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("chosenDatetimeHouse", intent.getStringExtra("PATTERN"));
        assertEquals("chosenDatetimeFormatHouse", intent.getStringExtra("CUSTOM"));
        // The started intent is replayed into the real screen, so its save lands under the keys it
        // was given. Child 7 stores the EEEE, MMMM d preset.
        ActivityController<SettingsLine> line = Robolectric.buildActivity(SettingsLine.class, intent).setup();
        line.get().patternGroup.getChildAt(7).performClick();
        line.pause();

        page.rowTwo.performClick();
        intent = shadowOf(page).getNextStartedActivity();
        assertEquals("house", intent.getStringExtra("source_key"));
        ActivityController<FontType> fonts = Robolectric.buildActivity(FontType.class, intent).setup();
        font(fonts.get(), "Serif").performClick();
        fonts.pause();

        page.rowThree.performClick();
        intent = shadowOf(page).getNextStartedActivity();
        // The colour key uses the source in lower case (textColorhouse), unlike the other suffixed
        // keys, and the picker starts from the white_text colour.
        assertEquals("textColorhouse", intent.getStringExtra("SET"));
        assertEquals(page.getColor(R.color.white_text), intent.getIntExtra("COLOR", 0));
        ColorSelector colours = Robolectric.buildActivity(ColorSelector.class, intent).setup().get();
        colours.findViewById(R.id.red).performClick();
        colours.okButton.performClick();

        // Pause then resume makes the page reread preferences, so its summaries and the sample
        // clock all show the three saved choices.
        controller.pause().resume();
        assertEquals("EEEE, MMMM d", text(page, R.id.textDatetime));
        assertEquals("EEEE, MMMM d", page.clockView.getFormat12Hour().toString());
        assertEquals("Serif", text(page, R.id.textFonttype));
        assertEquals(Typeface.create("serif", Typeface.NORMAL), page.clockView.getTypeface());
        assertEquals(Color.RED, page.clockView.getCurrentTextColor());
        assertEquals(Color.RED, ((ColorDrawable) page.findViewById(R.id.txtTextColor).getBackground()).getColor());
    }

    @Test
    public void anotherSourceKeepsItsOwnKeys() {
        // Values saved for house must not appear for desk, which still shows the defaults and
        // passes its own unsuffixed keys.
        prefs.edit().putInt("chosenDatetimeHouse", 7).putString("chosenFontTypeHouse", "serif").apply();
        SettingsText page = open(SettingsText.class, "desk").get();
        assertEquals("HH:mm:ss", text(page, R.id.textDatetime));
        assertEquals("Arial", text(page, R.id.textFonttype));
        page.rowOne.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("chosenDatetime", intent.getStringExtra("PATTERN"));
        assertEquals("chosenDatetimeFormat", intent.getStringExtra("CUSTOM"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void withNoFontTableTheFontPageStoresNothingAndTextSettingsStillOpen() {
        // LEGACY graphics leave Typeface's font map empty, as a failed read of it does.
        ActivityController<FontType> controller = open(FontType.class, "house");
        // An empty font table gives an empty list. Nothing is checked, so pausing stores no font,
        // yet SettingsText still shows a non-empty font name.
        assertEquals(0, controller.get().fontGroup.getChildCount());
        controller.pause();
        assertFalse(prefs.contains("chosenFontTypeHouse"));
        assertFalse(text(open(SettingsText.class, "house").get(), R.id.textFonttype).isEmpty());
    }
}
