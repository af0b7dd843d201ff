/*
 * Lets the user pick the format pattern for the hour line or the date line, chosen by the
 * clock_mode extra. Preset patterns from index 2 onward become radio buttons labelled with a fixed
 * sample time, and index 0 is the free-text custom pattern. A list of pattern-letter explanations
 * is built from three parallel arrays. selectedIndex and customPattern are the values onPause
 * stores. FormatChangeListener, PatternWatcher and ButtonClickListener (mode 1) are attached to
 * the group, the input and the apply button. onResume shows a preview built from the stored
 * preferences.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import callbacks.ButtonClickListener;
import callbacks.FormatChangeListener;
import callbacks.PatternWatcher;

import java.util.Calendar;
import java.util.Objects;

public class SetFormat extends Activity {

    public SharedPreferences prefs;
    public RadioGroup formatGroup;
    /**
     * customPattern is the text stored as the custom pattern on pause.
     */
    public String clockMode, customPattern;
    /**
     * selectedIndex is an index into both patterns and the radio group's children, with 0 meaning
     * the custom pattern.
     */
    public int selectedIndex;
    public String[] patterns;
    public EditText patternInput;

    public TextClock previewClock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar toolbar = getActionBar();
        Objects.requireNonNull(toolbar);
        toolbar.hide();
        setContentView(R.layout.set_format);
        formatGroup = findViewById(R.id.format_group);

        previewClock = findViewById(R.id.format_clock);
        patternInput = findViewById(R.id.pattern_input);
        prefs = AppHelper.getPreferences(getApplicationContext());
        // Slot 0 of this array is replaced by the stored custom pattern, so index 0 means the
        // custom format.
        patterns = getResources().getStringArray(R.array.entries_listpref);

        String indexPref;
        String patternPref;

        clockMode = getIntent().getStringExtra(getResources().getString(R.string.clock_mode_extra));
        if (clockMode.equals(getResources().getString(R.string.clock_mode_hour))) {
            indexPref = getResources().getString(R.string.clock_format_hour);
            patternPref = getResources().getString(R.string.clock_format_hour_custom);
            selectedIndex = prefs.getInt(
                    getResources().getString(R.string.clock_format_hour),
                    4
            );
            patterns[0] = prefs.getString(getResources().getString(R.string.clock_format_hour_custom), "");
        } else {
            indexPref = getResources().getString(R.string.clock_format_date);
            patternPref = getResources().getString(R.string.clock_format_date_custom);
            selectedIndex = prefs.getInt(getResources().getString(R.string.clock_format_date), 4);
            patterns[0] = prefs.getString(getResources().getString(R.string.clock_format_date_custom), "");
        }

        // A fixed sample moment, 13:27:49 on day 8 of the current month, gives every preset label
        // a comparable value. An afternoon hour shows the difference between 12-hour and 24-hour
        // fields.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 27);
        calendar.set(Calendar.SECOND, 49);
        calendar.set(Calendar.DAY_OF_MONTH, 8);

        // Adds patterns.length - 2 buttons. The group's children at positions 0 and 1 are not
        // created here, yet group child i is treated as patterns[i] below and for selectedIndex.
        for (int i = 2; i < patterns.length; i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setTextAppearance(R.style.TextAppearance_Material3_ActionBar_Title);
            radioButton.setButtonTintList(getResources().getColorStateList(R.color.default_color_accent, getTheme()));
            radioButton.setBackgroundTintList(getResources().getColorStateList(R.color.default_color_accent, getTheme()));
            radioButton.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
            formatGroup.addView(radioButton);
        }

        String formattedDate;
        int firstIndex = 2;
        for (int i = firstIndex; i < formatGroup.getChildCount(); i++) {
            // Android's DateFormat.format expands the pattern against the sample time. The leading
            // space separates the text from the radio button.
            formattedDate = " " + DateFormat.format(patterns[i], calendar.getTime()).toString();
            ((RadioButton) formatGroup.getChildAt(i)).setText(formattedDate);
        }
        ViewGroup patternView = findViewById(R.id.expl_group);
        String[] patternTitles = getResources().getStringArray(R.array.expl_group_title);
        String[] patternContents = getResources().getStringArray(R.array.expl_group_content);
        String[] patternExplanations = getResources().getStringArray(R.array.expl_group_clue);
        String patternText;
        // The clue and content arrays are indexed by the title array's length, so they need at
        // least as many entries. A row with an empty clue becomes a larger heading "title
        // content:". Otherwise it is a detail line "title: content clue".
        for (int i = 0; i < patternTitles.length; i++) {
            TextView patternLabelText = new TextView(this);
            if (patternExplanations[i].isEmpty()) {
                patternText = patternTitles[i] + patternContents[i] + ":";
                patternLabelText.setTextAppearance(R.style.TextAppearance_Material3_LabelLarge);
            } else {
                patternText = patternTitles[i] + ": " + patternContents[i] + " " + patternExplanations[i];
                patternLabelText.setTextAppearance(R.style.TextAppearance_Material3_LabelMedium);
            }
            patternLabelText.setText(patternText);
            patternView.addView(patternLabelText);
        }

        // Read again from the keys chosen above, again defaulting to index 4 and an empty pattern.
        selectedIndex = prefs.getInt(indexPref, 4);
        customPattern = prefs.getString(patternPref, "");
        patternInput.setText(customPattern);
        patterns[0] = customPattern;
        // The text field is editable only while the custom slot 0 is selected; otherwise it is
        // disabled and greyed.
        if (selectedIndex != 0) {
            patternInput.setEnabled(false);
            patternInput.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisf));
        }

        ((RadioButton) formatGroup.getChildAt(selectedIndex)).setChecked(true);
        // The listener is attached after the initial check, so restoring the saved selection does
        // not reach it.
        formatGroup.setOnCheckedChangeListener(new FormatChangeListener(this));

        patternInput.addTextChangedListener(new PatternWatcher(this));
        findViewById(R.id.apply).setOnClickListener(new ButtonClickListener(1, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both the index and the custom pattern are saved on every pause, under the hour or date
        // keys.
        SharedPreferences.Editor edit = prefs.edit();
        if (clockMode.equals(getResources().getString(R.string.clock_mode_hour))) {
            edit.putInt(getResources().getString(R.string.clock_format_hour), selectedIndex);
            edit.putString(getResources().getString(R.string.clock_format_hour_custom), customPattern);
        } else {
            edit.putInt(getResources().getString(R.string.clock_format_date), selectedIndex);
            edit.putString(getResources().getString(R.string.clock_format_date_custom), customPattern);
        }
        edit.apply();
    }

    @Override
    public final void onResume() {
        // The preview reads the stored preferences rather than the in-memory fields, so it
        // reflects what onPause last saved.
        super.onResume();
        String formatToApply;
        String typefaceToApply;

        int tempFormatValue;
        String[] clockFormats = getResources().getStringArray(R.array.entries_listpref);

        if (clockMode.equals(getResources().getString(R.string.clock_mode_hour))) {
            tempFormatValue = prefs.getInt(getResources().getString(R.string.clock_format_hour), 4);
            clockFormats[0] = prefs.getString(getResources().getString(R.string.clock_format_hour_custom), "");
            typefaceToApply = prefs.getString(getResources().getString(R.string.pref_font_type_hour), previewClock.getTypeface().toString());
        } else {
            tempFormatValue = prefs.getInt(getResources().getString(R.string.clock_format_date), 4);
            clockFormats[0] = prefs.getString(getResources().getString(R.string.clock_format_date_custom), "");
            typefaceToApply = prefs.getString(getResources().getString(R.string.pref_font_type_date), previewClock.getTypeface().toString());
        }
        formatToApply = clockFormats[tempFormatValue];

        previewClock.setFormat24Hour(formatToApply);
        previewClock.setFormat12Hour(formatToApply);
        previewClock.setTypeface(Typeface.create(typefaceToApply, Typeface.NORMAL));
        previewClock.setTextColor(AppHelper.getLineColor(this, prefs, clockMode));
        previewClock.setBackgroundColor(
                prefs.getInt(getString(R.string.pref_background_color), getColor(R.color.bgdefaultmodel)));
    }
}
