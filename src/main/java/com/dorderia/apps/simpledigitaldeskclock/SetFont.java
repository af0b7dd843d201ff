/*
 * Lets the user pick a font for one clock line: the hour line when the clock_mode extra equals the
 * hour mode string, and the date line otherwise. Every fontTable row becomes a radio button drawn
 * in its own typeface, and its clicks go to ItemClickListener in mode 0 with that font name.
 * selectedFont is written to the matching preference in onPause. onResume rebuilds the preview
 * from the stored format, font, color and background.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextClock;

import callbacks.ItemClickListener;

import java.util.Objects;

public class SetFont extends Activity {

    /**
     * selectedFont is the name written on pause. It starts from the stored preference or, when
     * none is stored, from the preview's default typeface.
     */
    public String clockMode, selectedFont;
    public SharedPreferences prefs;
    public TextClock previewClock;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar actionBar = getActionBar();
        // Throws if the theme provides no action bar, before hide is called.
        Objects.requireNonNull(actionBar);
        actionBar.hide();
        setContentView(R.layout.set_font_layout);
        prefs = AppHelper.getPreferences(getApplicationContext());
        // Any mode other than the hour string is treated as the date line. A missing extra fails
        // at the equals call below.
        clockMode = getIntent().getStringExtra(getResources().getString(R.string.clock_mode_extra));
        previewClock = findViewById(R.id.font_sample_clock);
        RadioGroup radioGroup = findViewById(R.id.fonts);
        String[][] fontTable = AppHelper.getFontTable();
        if (clockMode.equals(getResources().getString(R.string.clock_mode_hour))) {
            selectedFont = prefs.getString(getResources().getString(R.string.pref_font_type_hour), "");
        } else {
            selectedFont = prefs.getString(getResources().getString(R.string.pref_font_type_date), "");
        }
        // An empty value means no font is stored yet. The preview's typeface string is mapped to
        // its font name, and if no row matches, the raw typeface string is kept.
        if (selectedFont.isEmpty()) {
            String defName = previewClock.getTypeface().toString();
            for (String[] fontTableEntry : fontTable) {
                if (fontTableEntry[1].equals(defName)) {
                    defName = fontTableEntry[0];
                    break;
                }
            }
            selectedFont = defName;
        }
        ColorStateList colorStateList = getResources().getColorStateList(R.color.default_color_accent, getTheme());
        // Converts 44 dp to pixels. For example, at density 2.0 this is 88 px.
        int minHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());

        for (String[] fontTableEntry : fontTable) {
            String fontName = fontTableEntry[0];

            RadioButton radioButton = new RadioButton(this);
            radioButton.setTextAppearance(R.style.TextAppearance_Material3_ActionBar_Title);
            radioButton.setText(AppHelper.capitalize(fontName));
            radioButton.setButtonTintList(colorStateList);
            radioButton.setBackgroundTintList(colorStateList);
            radioButton.setMinHeight(minHeightPx);
            radioButton.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
            radioButton.setOnClickListener(new ItemClickListener(this, fontName, 0));

            radioGroup.addView(radioButton);

            // Only a button whose name equals selectedFont is checked; if none matches, the group
            // starts with no selection.
            if (fontName.equals(selectedFont)) {
                radioButton.setChecked(true);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences.Editor edit = prefs.edit();
        if (clockMode.equals(getResources().getString(R.string.clock_mode_hour))) {
            // This is written on every pause, even when the selection has not changed.
            edit.putString(getResources().getString(R.string.pref_font_type_hour), selectedFont);
        } else {
            edit.putString(getResources().getString(R.string.pref_font_type_date), selectedFont);
        }
        edit.apply();
    }

    @Override
    public final void onResume() {
        super.onResume();

        String defaultFontName;
        int defaultClockFormatValue;
        String[] clockFormats = getResources().getStringArray(R.array.entries_listpref);
        if (clockMode.equals(getResources().getString(R.string.clock_mode_hour))) {
            // Format index 4 is used when none is stored. Slot 0 is replaced with the stored
            // custom pattern so index 0 still resolves.
            defaultClockFormatValue = prefs.getInt(getResources().getString(R.string.clock_format_hour), 4);
            clockFormats[0] = prefs.getString(getResources().getString(R.string.clock_format_hour_custom), "");
            // Falls back to the preview's typeface string when no font is stored, and that string
            // is passed to Typeface.create as a family name.
            defaultFontName = prefs.getString(
                    getResources().getString(R.string.pref_font_type_hour),
                    previewClock.getTypeface().toString());
        } else {
            defaultClockFormatValue = prefs.getInt(getResources().getString(R.string.clock_format_date), 4);
            clockFormats[0] = prefs.getString(getResources().getString(R.string.clock_format_date_custom), "");
            defaultFontName = prefs.getString(
                    getResources().getString(R.string.pref_font_type_date),
                    previewClock.getTypeface().toString());
        }

        previewClock.setFormat24Hour(clockFormats[defaultClockFormatValue]);
        previewClock.setFormat12Hour(clockFormats[defaultClockFormatValue]);
        previewClock.setTypeface(Typeface.create(defaultFontName, Typeface.NORMAL));
        previewClock.setTextColor(AppHelper.getLineColor(this, prefs, clockMode));
        previewClock.setBackgroundColor(
                prefs.getInt(getString(R.string.pref_background_color),
                        getColor(R.color.bgdefaultmodel)));
    }
}
