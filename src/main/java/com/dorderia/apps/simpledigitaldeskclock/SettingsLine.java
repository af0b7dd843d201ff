/*
 * Lets the user pick the time format for one clock line, which is named by the PATTERN and CUSTOM
 * extras, both preference keys. onCreate labels the radio buttons from the time_pattern and
 * time_sample arrays, fills the format explanation table, colors the preview TextClock like the
 * main settings screen and restores the stored choice. After that, the radio and text listeners
 * keep patternIndex, customPattern and the preview in step. onPause saves both values under the
 * passed keys, and SettingsActivity reads them again in its onResume. Button positions in
 * rgPattern must line up with the array indices, since a button's child index is the stored
 * pattern value.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextClock;
import android.widget.TextView;

import java.util.Objects;

public class SettingsLine extends Activity {
    public RadioGroup patternGroup;
    public TextClock clock;
    public String patternKey, customKey;
    /**
     * Slot 0 of patterns is overwritten with the custom text, so patterns[patternIndex] works for
     * every choice, including the custom one.
     */
    public String[] patterns, samples;
    /**
     * Child position of the checked radio button; 0 is the custom entry.
     */
    public int patternIndex;
    public String customPattern;
    public EditText customEditText;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar myActionBar = getActionBar();
        Objects.requireNonNull(myActionBar);
        myActionBar.hide();
        setContentView(R.layout.activity_settings_line);
        patternGroup = findViewById(R.id.rgPattern);
        clock = findViewById(R.id.textClock);
        customEditText = findViewById(R.id.editText);

        Intent i = getIntent();
        // Keys such as "pattern1" and "custom1", supplied by SettingsActivity.
        patternKey = i.getStringExtra("PATTERN");
        customKey = i.getStringExtra("CUSTOM");

        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        patterns = getResources().getStringArray(R.array.time_pattern);
        samples = getResources().getStringArray(R.array.time_sample);

        // Starts at 2, so children 0 and 1 keep their layout text. Each other label is the pattern
        // on one line with its sample below; for example, child 3 shows patterns[3], a newline,
        // then samples[3]. Both arrays need at least as many entries as the group has children.
        for (int i1 = 2; i1 < patternGroup.getChildCount(); i1++) {
            String sampleName = patterns[i1] + "\n" + samples[i1];
            RadioButton rb = (RadioButton) patternGroup.getChildAt(i1);
            rb.setText(sampleName);
        }

        StringBuilder sb = new StringBuilder("* ");
        sb.append(getResources().getString(R.string.table_title));
        sb.append(":");
        TextView tv = findViewById(R.id.tvExp);
        tv.setText(sb.toString());

        TextView tv01 = findViewById(R.id.tvExp01);
        String stringTV01 = getResources().getString(R.string.lat01) + getResources().getString(R.string.com01) + getResources().getString(R.string.exp01);
        tv01.setText(stringTV01);

        TextView tv02 = findViewById(R.id.tvExp02);
        String stringTV02 = getResources().getString(R.string.lat02) + getResources().getString(R.string.com02) + getResources().getString(R.string.exp02);
        tv02.setText(stringTV02);

        TextView tv03 = findViewById(R.id.tvExp03);
        String stringTV03 = getResources().getString(R.string.lat03) + getResources().getString(R.string.com03) + getResources().getString(R.string.exp03);
        tv03.setText(stringTV03);

        TextView tv04 = findViewById(R.id.tvExp04);
        String stringTV04 = getResources().getString(R.string.lat04) + getResources().getString(R.string.com04) + getResources().getString(R.string.exp04);
        tv04.setText(stringTV04);

        TextView tv05 = findViewById(R.id.tvExp05);
        String stringTV05 = getResources().getString(R.string.lat05) + getResources().getString(R.string.com05) + getResources().getString(R.string.exp05);
        tv05.setText(stringTV05);

        TextView tv06 = findViewById(R.id.tvExp06);
        String stringTV06 = getResources().getString(R.string.lat06) + getResources().getString(R.string.com06) + getResources().getString(R.string.exp06);
        tv06.setText(stringTV06);

        TextView tv07 = findViewById(R.id.tvExp07);
        String stringTV07 = getResources().getString(R.string.lat07) + getResources().getString(R.string.com07) + getResources().getString(R.string.exp07);
        tv07.setText(stringTV07);

        TextView tv08 = findViewById(R.id.tvExp08);
        String stringTV08 = getResources().getString(R.string.lat08) + getResources().getString(R.string.com08) + getResources().getString(R.string.exp08);
        tv08.setText(stringTV08);

        TextView tv09 = findViewById(R.id.tvExp09);
        String stringTV09 = getResources().getString(R.string.lat09) + getResources().getString(R.string.com09) + getResources().getString(R.string.exp09);
        tv09.setText(stringTV09);

        TextView tv10 = findViewById(R.id.tvExp10);
        String stringTV10 = getResources().getString(R.string.lat10) + getResources().getString(R.string.com10) + getResources().getString(R.string.exp10);
        tv10.setText(stringTV10);

        TextView tv11 = findViewById(R.id.tvExp11);
        String stringTV11 = getResources().getString(R.string.lat11) + getResources().getString(R.string.com11) + getResources().getString(R.string.exp11);
        tv11.setText(stringTV11);

        TextView tv12 = findViewById(R.id.tvExp12);
        String stringTV12 = getResources().getString(R.string.lat12) + getResources().getString(R.string.com12) + getResources().getString(R.string.exp12);
        tv12.setText(stringTV12);

        // Same keys and defaults as SettingsActivity, so the preview matches the main settings
        // screen.
        int backColorRed = preferences.getInt("backColorRed", 0);
        int backColorGreen = preferences.getInt("backColorGreen", 0);
        int backColorBlue = preferences.getInt("backColorBlue", 0);
        int fontColorRed = preferences.getInt("fontColorRed", 245);
        int fontColorGreen = preferences.getInt("fontColorGreen", 245);
        int fontColorBlue = preferences.getInt("fontColorBlue", 245);

        int backColor = Color.rgb(backColorRed, backColorGreen, backColorBlue);
        int fontColor = Color.rgb(fontColorRed, fontColorGreen, fontColorBlue);
        clock.setTextColor(fontColor);
        clock.setBackgroundColor(backColor);

        patternIndex = preferences.getInt(patternKey,4);
        customPattern = preferences.getString(customKey, getResources().getString(R.string.pattern_custom_default));

        customEditText.setText(customPattern);
        // Putting the custom text in slot 0 lets it be looked up by the same index as the fixed
        // patterns.
        patterns[0] = customPattern;

        // Editing is allowed only while the custom entry is selected; otherwise the stored text
        // stays visible in gray.
        if (patternIndex != 0) {
            customEditText.setEnabled(false);
            customEditText.setTextColor(getApplicationContext().getColor(R.color.gray));
        }
        clock.setFormat24Hour(patterns[patternIndex]);
        clock.setFormat12Hour(patterns[patternIndex]);

        // Checked before the listener is attached, so this restore neither runs the listener nor
        // touches the keyboard.
        RadioButton rb = (RadioButton) patternGroup.getChildAt(patternIndex);
        rb.setChecked(true);

        patternGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The callback gives the checked button's view id, and its child position is the
                // pattern index. For example, the third button gives 2 and formats the clock with
                // patterns[2].
                View btn = patternGroup.findViewById(i);
                patternIndex = patternGroup.indexOfChild(btn);
                clock.setFormat24Hour(patterns[patternIndex]);
                clock.setFormat12Hour(patterns[patternIndex]);

                if (patternIndex == 0) {
                    customEditText.setEnabled(true);
                    customEditText.setTextColor(getApplicationContext().getColor(R.color.white));
                } else {
                    // Runs only when leaving the custom entry: the field is disabled and grayed,
                    // and if a view has focus the soft keyboard is hidden, since the text can no
                    // longer be edited.
                    if (customEditText.isEnabled()) {
                        customEditText.setEnabled(false);
                        customEditText.setTextColor(getApplicationContext().getColor(R.color.gray));
                        Activity activity = SettingsLine.this;
                        if (activity.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                    }
                }

            }
        });

        customEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the field, slot 0 and the preview in step on every keystroke, so switching
                // back to the custom entry later shows the latest text. The watcher is registered
                // after setText, so the initial fill does not fire it.
                customPattern = String.valueOf(customEditText.getText());
                patterns[0] = customPattern;
                clock.setFormat12Hour(customEditText.getText());
                clock.setFormat24Hour(customEditText.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = preferences.edit();
        // The custom text is saved even when another pattern is chosen, so it is still there the
        // next time the custom entry is picked.
        editor.putInt(patternKey, patternIndex);
        editor.putString(customKey, customPattern);
        editor.apply();
    }


}
