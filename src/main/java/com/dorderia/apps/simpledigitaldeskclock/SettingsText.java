/*
 * Shows the current clock settings for one source, either the house clock or the regular clock, in
 * three tappable rows handled by RowClickListener with indices 0, 1 and 2. onResume re-reads the
 * saved datetime format index, the custom format, the font name and the per-source text color. It
 * applies them to the preview TextClock and fills the summary texts, so changes made on other
 * screens appear when the user returns. The fallback font name comes from matching the clock's
 * current typeface string against the system font table read by reflection.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import listeners.RowClickListener;

public class SettingsText extends Activity {
    public String source;
    public SharedPreferences preferences;
    public String colorKey;
    public int textColor;
    public TextClock clockView;
    public String[][] fontTable;
    public LinearLayout rowOne, rowTwo, rowThree;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        Objects.requireNonNull(actionBar).hide();

        setContentView(R.layout.activity_settings_text);

        rowOne = findViewById(R.id.rowDateTime);
        rowTwo = findViewById(R.id.rowFont);
        rowThree = findViewById(R.id.rowColor);

        clockView = findViewById(R.id.clocktextview9);

        // Get the app's shared preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Get content of "source" for this page
        source = getIntent().getStringExtra(getResources().getString(R.string.source_key));
        // The text color is stored under a key built from a prefix plus the source, so each source
        // keeps its own color.
        colorKey = getString(R.string.key_prefix) +  source;

        rowOne.setOnClickListener(new RowClickListener(this, 0));
        rowTwo.setOnClickListener(new RowClickListener(this, 1));
        rowThree.setOnClickListener(new RowClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Entry 0 of this array is overwritten at 392 or 397 with the saved custom format, so a
        // saved index of 0 selects the custom format.
        String datetime[] = getResources().getStringArray(R.array.chosen_datetime);
        TextView textDatetime = findViewById(R.id.textDatetime);
        TextView textFont = findViewById(R.id.textFonttype);

        // s starts as the clock's typeface string. The loop at 379 replaces it with the matching
        // font name; if none matches, the raw string stays and becomes the font fallback.
        String s = clockView.getTypeface().toString();

        // The same reflective read as on the font page; on failure the map and the table stay
        // empty.
        Map<String, Typeface> fontMap = new HashMap<>();
        try {
            Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            fontMap = (Map<String, Typeface>) field.get(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fontTable = new String[fontMap.entrySet().size()][2];
        int i = 0;

        for (Map.Entry<String, Typeface> entry : fontMap.entrySet()) {
            fontTable[i][0] = entry.getKey();
            fontTable[i][1] = String.valueOf(entry.getValue());

            i++;
        }
        // sort fonts by name, ignoring case
        for (int j = 0; j < fontTable.length-1; j++) {
            for (int k = j+1; k < fontTable.length; k++) {
                if (fontTable[j][0].toUpperCase().compareTo(fontTable[k][0].toUpperCase()) > 0) {
                    String tempString = fontTable[j][0];
                    fontTable[j][0] = fontTable[k][0];
                    fontTable[k][0] = tempString;

                    tempString = fontTable[j][1];
                    fontTable[j][1] = fontTable[k][1];
                    fontTable[k][1] = tempString;
                }
            }
        }
        // find the name of the clock's current typeface
        for (int j = 0; j < fontTable.length; j++) {
            if (fontTable[j][1].equals(s)) {
                s = fontTable[j][0];
                break;
            }
        }

        String selectedDatetime;
        String selectedFont;

        if (source.equals(getResources().getString(R.string.entry_house))) {
            //inside the house clock
            i = preferences.getInt(getResources().getString(R.string.key_chosen_datetime_house), 4);
            datetime[0] = preferences.getString(getResources().getString(R.string.chosen_datetimeformat_key_house),
                    getResources().getString(R.string.datetime_format_default));
            selectedFont = preferences.getString(getResources().getString(R.string.chosen_fonttype_house), s);
        } else {
            i = preferences.getInt(getResources().getString(R.string.key_chosen_datetime), 4);
            datetime[0] = preferences.getString(getResources().getString(R.string.chosen_datetimeformat_key),
                    getResources().getString(R.string.datetime_format_default));
            selectedFont = preferences.getString(getResources().getString(R.string.chosen_fonttype), s);
        }

        // The stored index must be within the array's bounds, or this throws
        // ArrayIndexOutOfBoundsException.
        selectedDatetime = datetime[i];

        textDatetime.setText(selectedDatetime);
        // Both patterns get the same format, so the preview looks the same whether the device uses
        // 12-hour or 24-hour time.
        clockView.setFormat24Hour(selectedDatetime);
        clockView.setFormat12Hour(selectedDatetime);
        // Capitalizes the first letter for display, which requires a font name that is not empty.
        textFont.setText(selectedFont.substring(0, 1).toUpperCase() + selectedFont.substring(1));

        Typeface tf = Typeface.create(selectedFont, Typeface.NORMAL);
        clockView.setTypeface(tf);

        // change color of face
        textColor = preferences.getInt(colorKey, getColor(R.color.white_text));
        clockView.setTextColor(textColor);

        TextView txtTextColor = findViewById(R.id.txtTextColor);
        // The color swatch shows the same value applied to the clock text.
        txtTextColor.setBackgroundColor(textColor);
    }
}
