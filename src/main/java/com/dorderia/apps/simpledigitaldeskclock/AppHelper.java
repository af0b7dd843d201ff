/*
 * Static helpers that the screens share, none of which keeps state between calls. They give the
 * default preference store, the system font families as a sorted name table, the colour for one
 * clock line with two fallbacks, the display metrics, and an upper-case first letter.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/** The app's shared helpers. */
public final class AppHelper {

    /** The app's default preferences. */
    public static SharedPreferences getPreferences(Context context) {
        // Every screen that calls this reads and writes the same default preference file, which is
        // how settings made on one screen reach another.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The system fonts as rows {family name, String.valueOf(typeface)}, sorted by name ignoring
     * case, read from Typeface's sSystemFontMap as FontType reads it: empty where that read fails.
     */
    public static String[][] getFontTable() {
        // Starting from an empty map means a failed read below yields a table with zero rows
        // instead of an exception.
        Map<String, Typeface> fontMap = new HashMap<>();
        try {
            // The field is private and static in Typeface, so it is opened with setAccessible and
            // read with get(null).
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            fontMap = (Map<String, Typeface>) field.get(null);
        } catch (Exception e) {
            // The failure is only printed; the caller cannot tell it apart from a system with no
            // fonts.
            e.printStackTrace();
        }
        // Rows are filled in map order, which has no fixed order, so they are sorted below.
        String[][] fontTable = new String[fontMap.size()][];
        int i = 0;
        for (Map.Entry<String, Typeface> entry : fontMap.entrySet()) {
            fontTable[i++] = new String[]{entry.getKey(), String.valueOf(entry.getValue())};
        }
        // Comparing upper-cased names puts "monospace", "sans" and "Serif" in that order instead
        // of putting the capital first.
        Arrays.sort(fontTable, Comparator.comparing((String[] row) -> row[0].toUpperCase()));
        return fontTable;
    }

    /**
     * The text colour of one clock line: its own stored colour, else the settings screen's text
     * colour, else the default.
     */
    public static int getLineColor(Context context, SharedPreferences prefs, String clockMode) {
        // The key is the pref_clock_color string with clockMode appended, so each line has its own
        // entry. If it is missing, the shared pref_font_color is used, and then
        // R.color.defaultfont.
        return prefs.getInt(context.getString(R.string.pref_clock_color) + clockMode,
                prefs.getInt(context.getString(R.string.pref_font_color), context.getColor(R.color.defaultfont)));
    }

    /** The display's metrics. */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics describe the window manager's default display, not a particular view.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** name with its first letter upper-cased. */
    public static String capitalize(String name) {
        // name must have at least one character, since substring(0, 1) throws on an empty string;
        // for example, "serif" gives "Serif".
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }
}
