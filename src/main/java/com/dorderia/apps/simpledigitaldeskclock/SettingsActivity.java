/*
 * Lets the user change the clock's display settings, and previews them on two TextClock lines
 * drawn in the saved colors and formats. onCreate binds the views and wires listeners that either
 * record local state or launch SettingsLine, ColorSelector, the system date settings or store
 * pages. onResume reloads everything from the default SharedPreferences, so changes saved by those
 * child screens show up on return. onPause writes the line spacing, the brightness choice and a
 * refresh flag back to the same preferences. The preferences field is assigned in onResume, which
 * the lifecycle always runs before onPause.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import java.util.Objects;

public class SettingsActivity extends Activity {
    // clock1  Ints
    public int backColorRed, backColorGreen, backColorBlue, fontColorRed, fontColorGreen, fontColorBlue;

    // Initialization
    public RelativeLayout settingsLine1Layout, settingsLine2Layout; // 3. Line is Date Settings
    public Button rateAppButton, otherAppsButton;
    public LinearLayout backColorsLayout, fontColorsLayout, deviceSettingsLayout;
    public TextView backColorView, appVersionView, fontColorView;
    public TextClock line1Clock, line2Clock;
    public SeekBar lineSpacingSeekBar, screenBrightnessSeekBar;
    public CheckBox screenBrightnessCheckBox;
    /**
     * Set only by the brightness checkbox listener; onPause combines it with the checkbox state to
     * decide the refresh flag.
     */
    public Boolean settingsChanged;
    /**
     * A pattern value of 0 selects the custom string and 1 is treated as the empty pattern; other
     * values index the time_pattern array. backColor and fontColor hold packed ARGB ints.
     */
    public int line1Pattern, line2Pattern, lineSpacing, backColor, fontColor;
    public String line1CustomPattern, line2CustomPattern;
    public SharedPreferences preferences;

    // Inıtialization
    public TextView appNameView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar myActionBar = getActionBar();
        // Throws NullPointerException when the theme provides no action bar, rather than failing
        // later on hide.
        Objects.requireNonNull(myActionBar);
        myActionBar.hide();
        setContentView(R.layout.activity_settings);

        rateAppButton = findViewById(R.id.bRateApp);
        otherAppsButton = findViewById(R.id.bOtherApps);
        settingsLine1Layout = findViewById(R.id.rlSettingsLine1);
        settingsLine2Layout = findViewById(R.id.rlSettingsLine2);
        backColorsLayout = findViewById(R.id.llBackColors);
        fontColorsLayout = findViewById(R.id.llFontColors);
        deviceSettingsLayout = findViewById(R.id.llSettingsDevice);
        backColorView = findViewById(R.id.tvBackColor);
        fontColorView = findViewById(R.id.tvFontColor);
        line1Clock = findViewById(R.id.tcLine1);
        line2Clock = findViewById(R.id.tcLine2);
        lineSpacingSeekBar = findViewById(R.id.sbLineSpacing);
        screenBrightnessSeekBar = findViewById(R.id.sbScreenBrightness);
        screenBrightnessCheckBox = findViewById(R.id.cbScreenBrightness);

        TextView line1TextView = findViewById(R.id.tvLine1);
        TextView line2TextView = findViewById(R.id.tvLine2);
        TextView lineSpacingTextView = findViewById(R.id.tvLineSpacing);

        // Cleared at each creation, so only a checkbox toggle made on this instance can request a
        // refresh.
        settingsChanged=false;


        appNameView = findViewById(R.id.tvAppName);

        appVersionView = findViewById(R.id.tvAppVersion);


        // Showing Application and Version Name
        String appNameLabel = getResources().getString(R.string.app_name) + ": " + getResources().getString(R.string.app_name_plus);
        appNameView.setText(appNameLabel);

        String appVersionLabel = getResources().getString(R.string.about_version) + ": " + getResources().getString(R.string.about_version_name);
        appVersionView.setText(appVersionLabel);


        // Changing Line Spacing
        lineSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Only the field changes here; the value reaches preferences when onPause runs.
                lineSpacing = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Opening Date Settings
        deviceSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                startActivityForResult(intent, 0);
            }
        });

        // Opening First Line Settings
        settingsLine1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openSettingsLine = new Intent(SettingsActivity.this, SettingsLine.class);
                // The extras are preference key names, not values. SettingsLine reads and saves
                // its pattern index under PATTERN and its custom text under CUSTOM, and onResume
                // here reads the same "pattern1" and "custom1" keys.
                openSettingsLine.putExtra("PATTERN", "pattern1");
                openSettingsLine.putExtra("CUSTOM", "custom1");
                startActivity(openSettingsLine);
            }
        });

        // Opening Second Line Settings
        settingsLine2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openSettingsLine = new Intent(SettingsActivity.this, SettingsLine.class);
                // Same screen, pointed at the second line's keys.
                openSettingsLine.putExtra("PATTERN", "pattern2");
                openSettingsLine.putExtra("CUSTOM", "custom2");
                startActivity(openSettingsLine);
            }
        });

        // Opening Back Color Selector
        backColorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openColorSelector = new Intent(SettingsActivity.this, ColorSelector.class);
                openColorSelector.putExtra("SET","backColor");
                // Passes the current packed color so the selector can start from it; backColor is
                // set in onResume, which runs before any click can arrive.
                openColorSelector.putExtra("COLOR",backColor);
                startActivity(openColorSelector);
            }
        });

        // Opening Font Color Selector
        fontColorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openColorSelector = new Intent(SettingsActivity.this, ColorSelector.class);
                // Same as for the background, with SET naming the font color instead.
                openColorSelector.putExtra("SET","fontColor");
                openColorSelector.putExtra("COLOR",fontColor);
                startActivity(openColorSelector);
            }
        });

        screenBrightnessCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // setChecked in onResume also reaches this listener whenever it changes the box's
                // state, so restoring a saved state can set settingsChanged as well.
                updateBrightnessViews(isChecked);
                settingsChanged = true;
            }
        });

        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app's store listing through a view intent.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+"com.example.apps.simpledigitaldeskclock"));
                startActivity(intent);
            }
        });

        otherAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="+"Sample+Developer"));
                startActivity(intent);
            }
        });

    }

    // Changing Settings
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("lineSpacing", lineSpacing);
            editor.putBoolean("screenBrightnessOn",screenBrightnessCheckBox.isChecked());
            editor.putInt("screenBrightness",screenBrightnessSeekBar.getProgress());
            // The non-short-circuit & gives the same result as && here, and settingsChanged
            // auto-unboxes. Refresh is true only when the checkbox was toggled during this visit
            // and ends unchecked: on then off gives true & true = true, while ending checked gives
            // false.
            boolean refresh = settingsChanged & (!screenBrightnessCheckBox.isChecked());
            editor.putBoolean("refresh", refresh);
        editor.apply();
    }



    @Override
    public void onResume() {
        super.onResume();

        // Settings for clock1
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        backColorRed = preferences.getInt("backColorRed", 0);
        backColorGreen = preferences.getInt("backColorGreen", 0);
        backColorBlue = preferences.getInt("backColorBlue", 0);
        fontColorRed = preferences.getInt("fontColorRed", 245);
        fontColorGreen = preferences.getInt("fontColorGreen", 245);
        fontColorBlue = preferences.getInt("fontColorBlue", 245);
        // Color.rgb sets alpha to 255, so the defaults give opaque black behind and 0xFFF5F5F5
        // light gray text.
        backColor = Color.rgb(backColorRed, backColorGreen, backColorBlue);
        line1Clock.setBackgroundColor(backColor);
        line2Clock.setBackgroundColor(backColor);
        backColorView.setBackgroundColor(backColor);
        fontColor = Color.rgb(fontColorRed, fontColorGreen, fontColorBlue);
        line1Clock.setTextColor(fontColor);
        line2Clock.setTextColor(fontColor);
        fontColorView.setBackgroundColor(fontColor);

        String[] patterns = getResources().getStringArray(R.array.time_pattern);
        line1Pattern = preferences.getInt("pattern1", 4);
        line2Pattern = preferences.getInt("pattern2", 1);
        line1CustomPattern = preferences.getString("custom1", getResources().getString(R.string.pattern_custom_default));
        line2CustomPattern = preferences.getString("custom2", getResources().getString(R.string.pattern_custom_default));
        // Index 0 uses the user's own pattern string; any other index picks from the resource
        // array. The 12-hour and 24-hour formats are both set, so the preview shows the same
        // pattern whatever the device's 24-hour setting.
        if (line1Pattern != 0) {
            line1Clock.setFormat24Hour(patterns[line1Pattern]);
            line1Clock.setFormat12Hour(patterns[line1Pattern]);
        } else {
            line1Clock.setFormat24Hour(line1CustomPattern);
            line1Clock.setFormat12Hour(line1CustomPattern);
        }
        if (line2Pattern != 0) {
            line2Clock.setFormat24Hour(patterns[line2Pattern]);
            line2Clock.setFormat12Hour(patterns[line2Pattern]);
        } else {
            line2Clock.setFormat24Hour(line2CustomPattern);
            line2Clock.setFormat12Hour(line2CustomPattern);
        }

        // If line has empty pattern, recolor it
        float alpha = 0.5f;

        // A line on pattern 1 is dimmed to half opacity, and any other choice restores full
        // opacity, because the same layout object survives between resumes.
        if (line1Pattern==1) {
            settingsLine1Layout.setAlpha(alpha);
        } else {
            settingsLine1Layout.setAlpha(1);
        }
        if (line2Pattern==1) {
            settingsLine2Layout.setAlpha(alpha);
        } else {
            settingsLine2Layout.setAlpha(1);
        }

        // If all lines have empty pattern, show warning text
        boolean warning = (line1Pattern==1) & (line2Pattern==1);
        LinearLayout warningLayout = findViewById(R.id.llWarning);
        if (warning) {
            warningLayout.setVisibility(View.VISIBLE);
        } else {
            warningLayout.setVisibility(View.GONE);
        }

        // If all lines do not have empty pattern, change line spacing
        boolean lineSpacingOn = (line1Pattern!=1) & (line2Pattern!=1);
        RelativeLayout settingsLineSpacingLayout = findViewById(R.id.rlSettingsLineSpacing);
        if (lineSpacingOn) {
            lineSpacingSeekBar.setEnabled(true);
            settingsLineSpacingLayout.setAlpha(1);
        } else {
            lineSpacingSeekBar.setEnabled(false);
            settingsLineSpacingLayout.setAlpha(alpha);
        }
        // The maximum is set before the progress so that the stored spacing is checked against the
        // current maximum. If the stored value exceeds it, setProgress clamps it, and the seek bar
        // listener then overwrites lineSpacing with the clamped value.
        lineSpacingSeekBar.setMax(preferences.getInt("sbLineSpacingMaximum", 2));
        lineSpacing = preferences.getInt("lineSpacing",0);
        lineSpacingSeekBar.setProgress(lineSpacing);

        // Set Screen Brightness
        boolean screenBrightnessOn = preferences.getBoolean("screenBrightnessOn",false);
        screenBrightnessCheckBox.setChecked(screenBrightnessOn);
        screenBrightnessSeekBar.setProgress(preferences.getInt("screenBrightness",20));
        // Called directly because setChecked does not reach the listener when the state is
        // unchanged.
        updateBrightnessViews(screenBrightnessOn);

    }

    /**
     * Enables the brightness seek bar only when isChecked. Otherwise it dims the label, the bar
     * and the two views beside it to half opacity. Shared by the checkbox listener and onResume.
     */
    public void updateBrightnessViews(boolean isChecked) {

        screenBrightnessSeekBar.setEnabled(isChecked);

        TextView screenBrightnessTextView = findViewById(R.id.tvScreenBrightness);
        View seekBarRightView = findViewById(R.id.vScreenBrightnessRight);
        View seekBarLeftView = findViewById(R.id.vScreenBrightnessLeft);


        float alpha;
        if (isChecked) {
            alpha = 1f;
        } else {
            alpha = 0.5f;
        }

        screenBrightnessTextView.setAlpha(alpha);
        screenBrightnessSeekBar.setAlpha(alpha);
        seekBarRightView.setAlpha(alpha);
        seekBarLeftView.setAlpha(alpha);

    }

}
