/*
 * Lets the user choose the clock font from the system font map, which it reads by reflection. It
 * copies each font name and the typeface's string form into fontTable, sorts the table by name
 * ignoring case, and shows each font as a radio button drawn in that font. The intent's source
 * extra decides whether the house key or the regular key is read in onCreate and written in
 * onPause. selectedFont is the state shared between the click listeners and onPause. If nothing is
 * saved, the font whose typeface string equals Typeface.DEFAULT's is preselected.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextClock;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FontType extends Activity {
    public String source;
    public SharedPreferences preferences;
    public TextClock clockView;
    public RadioGroup fontGroup;
    public String selectedFont;
    public String[][] fontTable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        Objects.requireNonNull(actionBar).hide();

        setContentView(R.layout.activity_fonttype);

        LinearLayout page = findViewById(R.id.fontPage);

        // Get the app's shared preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Get content of "source" for this page
        source = getIntent().getStringExtra(getResources().getString(R.string.source_key));

        clockView = findViewById(R.id.clocktextview6);

        // Radiobutton group
        fontGroup = findViewById(R.id.fontGroup);

        // read the system font map
        Map<String, Typeface> fontMap = new HashMap<>();
        // This reads Typeface's private static field sSystemFontMap by reflection. For a static
        // field, Field.get ignores its argument, so tf is not used for the lookup. On any failure
        // the trace is printed and fontMap stays empty.
        try {
            Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            fontMap = (Map<String, Typeface>) field.get(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One row per map entry. Column 0 holds the font name and column 1 holds String.valueOf of
        // its Typeface. Column 1 is used only to find the default font at 220. An empty map gives
        // an empty table, so no buttons are added.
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

        // Make sure which font is activated
        if (source.equals(getResources().getString(R.string.entry_house))) {
            selectedFont = preferences.getString(getResources().getString(R.string.chosen_fonttype_house), "");
        } else {
            selectedFont = preferences.getString(getResources().getString(R.string.chosen_fonttype), "");
        }

        // An empty value means no font is saved. If no table entry matches the default typeface
        // string, selectedFont stays "", which makes onPause skip saving.
        if (selectedFont.length() == 0) {
            String defaultValue = String.valueOf(Typeface.DEFAULT);
            for (int j = 0; j < fontTable.length; j++) {
                if (fontTable[j][1].equals(defaultValue)) {
                    selectedFont = fontTable[j][0];
                    break;
                }
            }
        }

        // The preview clock starts in the selected font, but picking a row later does not update
        // it.
        Typeface tf = Typeface.create(selectedFont, Typeface.NORMAL);
        clockView.setTypeface(tf);

        for (int j = 0; j < fontTable.length; j++) {
            String s = fontTable[j][0];
            // Capitalizes only the first letter for display, so "serif" becomes "Serif".
            // substring(0, 1) requires a name that is not empty.
            String fontName = s.substring(0, 1).toUpperCase() + s.substring(1);

            RadioButton fontItem = new RadioButton(this);
            fontItem.setButtonTintList(ColorStateList.valueOf(getColor(R.color.clock_scss)));
            fontItem.setText(fontName);
            fontItem.setTextColor(getResources().getColor(R.color.white_text));
            fontItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

            tf = Typeface.create(s, Typeface.NORMAL);
            fontItem.setTypeface(tf);

            // Clicking only records the font name; it is stored in onPause.
            final String finalS = s;
            fontItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectedFont = finalS;
                }
            });

            // Each row is 45dp tall, converted to pixels for the current display.
            fontItem.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics())));
            fontGroup.addView(fontItem);

            // Only the row whose name equals selectedFont starts checked; if no name matches, no
            // row is checked.
            if (s.equals(selectedFont)) {
                fontItem.setChecked(true);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // With an empty font table nothing can be picked, and SettingsText cannot show "" as a
        // name, so nothing is stored.
        if (selectedFont.length() == 0) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (source.equals(getResources().getString(R.string.entry_house))) { //inside the house clock
            editor.putString(getResources().getString(R.string.chosen_fonttype_house), selectedFont);
        } else {
            editor.putString(getResources().getString(R.string.chosen_fonttype), selectedFont);
        }
        // apply queues the write without blocking, so the settings page sees the new value when it
        // resumes.
        editor.apply();
    }
}
