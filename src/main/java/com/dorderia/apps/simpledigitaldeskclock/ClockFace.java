/*
 * Shows a full-screen desk clock with two TextClock lines, one for the hour and one for the date,
 * and applies the stored preferences for orientation, colors, formats, fonts, sizes and
 * brightness. applySettings does all the applying. It runs on every resume and configuration
 * change, so sizes are recomputed from the current display metrics. On the first run it stores the
 * system hour pattern and the locale date pattern as the custom formats. One Handler schedules
 * three ClockFaceRunnable instances: onPostCreate queues updateRunnable, and hideOverlay queues
 * showRunnable.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import callbacks.ClockFaceClickListener;
import callbacks.ClockFaceRunnable;

import java.util.Locale;

public class ClockFace extends Activity {

    /**
     * Each row holds a font family name at index 0 and the string form of a Typeface at index 1.
     * It is reloaded in applySettings and must be assigned before getDefaultFontName runs.
     */
    public String[][] fontTable;
    public TextClock hourClock, dateClock;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int screenHeight, screenWidth;
    public View overlayView, backgroundView;
    public TextView dateText;
    /**
     * Set to true in onCreate and to false in hideOverlay.
     */
    public boolean clockVisible;
    /**
     * The no-argument Handler runs posted runnables on the thread that constructs the activity.
     */
    public final Handler handler = new Handler();
    /**
     * The three runnables differ only in their mode argument (0, 1, 2).
     */
    public final ClockFaceRunnable showRunnable = new ClockFaceRunnable(this, 0);
    public final ClockFaceRunnable hideRunnable = new ClockFaceRunnable(this, 1);
    public final ClockFaceRunnable updateRunnable = new ClockFaceRunnable(this, 2);
    /**
     * Milliseconds hideOverlay waits before posting showRunnable.
     */
    public static final int DEFAULT_OVERLAY_SHOW_DELAY_MS = 300;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rotation or resizing changes the display metrics that the line sizes are computed from,
        // so all settings are applied again.
        applySettings();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.clock_content);
        clockVisible = true;
        hourClock = findViewById(R.id.hour_clock);
        dateClock = findViewById(R.id.date_clock);
        overlayView = findViewById(R.id.back);
        backgroundView = findViewById(R.id.clock_layout);
        dateText = findViewById(R.id.date_text);
        // The editor is kept so applySettings can store first-run defaults without creating a new
        // one.
        prefs = AppHelper.getPreferences(getApplicationContext());
        prefsEditor = prefs.edit();

        // The background uses listener mode 0 and the date text uses mode 1.
        backgroundView.setOnClickListener(new ClockFaceClickListener(this, 0));
        dateText.setOnClickListener(new ClockFaceClickListener(this, 1));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Any pending update is removed first, so a repeated onPostCreate does not leave two
        // copies queued on the handler.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 100L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-applying here makes changes made in the settings screens show up when the user
        // returns.
        applySettings();
    }

    /**
     * Scans fontTable for the row whose Typeface string equals Typeface.DEFAULT and returns that
     * row's name. It returns null when no row matches, and that null then becomes the fallback
     * font name in applySettings.
     */
    public final String getDefaultFontName() {
        String defName = null;
        for (String[] fontTableEntry : fontTable) {
            if (fontTableEntry[1].equals(String.valueOf(Typeface.DEFAULT))) {
                defName = fontTableEntry[0];
                break;
            }
        }
        return defName;
    }

    public final void hideOverlay() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        overlayView.setVisibility(View.GONE);
        clockVisible = false;
        // A pending hide is cancelled before the show is queued, so the two do not run in the
        // wrong order.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(showRunnable, DEFAULT_OVERLAY_SHOW_DELAY_MS);
    }

    public final void applySettings() {
        // The stored orientation (landscape if none is stored) is used only when the override flag
        // is on; otherwise the system decides.
        setRequestedOrientation(
                prefs.getBoolean(getString(R.string.pref_orientation), false) ?
                        prefs.getInt(getString(R.string.pref_orientation_value),
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) :
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        );

        int backgroundColor = prefs.getInt(getString(R.string.pref_background_color),
                getColor(R.color.bgdefaultmodel));
        findViewById(R.id.clock_layout).setBackgroundColor(backgroundColor);
        // Picks black or white date text by the sum of the background's RGB channels. For example,
        // 0x808080 sums to 384 and gives black, while 0x7F7F7F sums to 381 and gives white.
        dateText.setTextColor(
                Color.red(backgroundColor) +
                        Color.green(backgroundColor) +
                        Color.blue(backgroundColor) >= 384 ?
                        Color.BLACK :
                        Color.WHITE);

        // Slot 0 of the format list is the custom pattern, so it is overwritten with the stored or
        // system pattern before indexing.
        String[] clockFormats = getResources().getStringArray(R.array.entries_listpref);
        int hourClockFormatValue = prefs.getInt(getString(R.string.clock_format_hour), -1);
        // A value of -1 means the index key is absent, which only happens before the first run has
        // stored defaults.
        if (hourClockFormatValue == -1) {
            // No hour format stored yet: store the system pattern as the custom one
            if (DateFormat.is24HourFormat(this)) {
                clockFormats[0] = hourClock.getFormat24Hour().toString();
            } else {
                clockFormats[0] = hourClock.getFormat12Hour().toString();
            }
            // Index 0 selects the custom slot that was just filled with the system pattern.
            prefsEditor.putInt(getString(R.string.clock_format_hour), 0);
            prefsEditor.putString(getString(R.string.clock_format_hour_custom), clockFormats[0]);
            // The settings screen's spacing bar spans the gap's percentage range below.
            prefsEditor.putInt(getString(R.string.pref_line_spacing_max), 100);
            prefsEditor.apply();
            hourClockFormatValue = 0;
        } else {
            clockFormats[0] = prefs.getString(getString(R.string.clock_format_hour_custom), "");
        }
        // Both setters get the same pattern, so the line looks the same whether the device uses
        // 12-hour or 24-hour time.
        hourClock.setFormat12Hour(clockFormats[hourClockFormatValue]);
        hourClock.setFormat24Hour(clockFormats[hourClockFormatValue]);

        int dateClockFormatValue = prefs.getInt(getString(R.string.clock_format_date), -1);
        if (dateClockFormatValue == -1) {
            // No date format stored yet: store the locale's pattern as the custom one
            clockFormats[0] = ((SimpleDateFormat) android.icu.text.DateFormat.getPatternInstance("MMMMEEEEd",
                    Locale.getDefault())).toLocalizedPattern();
            prefsEditor.putInt(getString(R.string.clock_format_date), 0);
            prefsEditor.putString(getString(R.string.clock_format_date_custom), clockFormats[0]);
            prefsEditor.apply();
            dateClockFormatValue = 0;
        } else {
            clockFormats[0] = prefs.getString(getString(R.string.clock_format_date_custom), "");
        }
        dateClock.setFormat12Hour(clockFormats[dateClockFormatValue]);
        dateClock.setFormat24Hour(clockFormats[dateClockFormatValue]);

        hourClock.setTextColor(AppHelper.getLineColor(this, prefs, getString(R.string.clock_mode_hour)));
        dateClock.setTextColor(AppHelper.getLineColor(this, prefs, getString(R.string.clock_mode_date)));

        // fontTable is refreshed before getDefaultFontName reads it.
        fontTable = AppHelper.getFontTable();

        String defaultFontName = getDefaultFontName();
        hourClock.setTypeface(Typeface.create(
                prefs.getString(getResources().getString(R.string.pref_font_type_hour), defaultFontName),
                Typeface.NORMAL));
        dateClock.setTypeface(Typeface.create(
                prefs.getString(getResources().getString(R.string.pref_font_type_date), defaultFontName),
                Typeface.NORMAL));

        DisplayMetrics metrics = AppHelper.getDisplayMetrics(this);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // The division is done on ints before converting to float. For example, a height of 1081
        // gives 270.
        float layoutConstant = screenHeight / 4;
        float paddingConstant = (float) getResources().getInteger(R.integer.max_clock_padding) /
                getResources().getInteger(R.integer.max_clock_width);

        int widthDefaultPercent = getResources().getInteger(R.integer.default_clock_width);
        // Subtracts the stored spacing from half the maximum width value. With the default, the
        // result is minus the default width percent. For example, with a maximum of 100 and a
        // stored 70, the result is 50 - 70 = -20.
        int widthCurrentPercent = getResources().getInteger(R.integer.max_clock_width) / 2 -
                prefs.getInt(getString(R.string.pref_clock_vertical_spacing), widthDefaultPercent + getResources().getInteger(R.integer.max_clock_width) / 2);

        float newPadding = widthCurrentPercent * paddingConstant;
        // A negative result here makes the line taller in layoutClock, because it subtracts
        // verticalPadding. For example, -10 padding percent on a height of 2000 gives -200, so
        // each line is 1200 px tall.
        int verticalWidthFinal = (int) ((newPadding / 100) * screenHeight);

        int bottomPadding;
        // The stored percent is taken of a quarter of the screen height. For example, 50 with a
        // height of 2000 gives 250 px.
        bottomPadding = (int) (prefs.getInt(getString(R.string.clk_cnt_pref), 0) / 100.0F * layoutConstant);

        // Non-short-circuit OR: both comparisons are evaluated. If either line uses format index
        // 1, the gap between the lines is removed.
        if ((hourClockFormatValue == 1) | (dateClockFormatValue == 1)) {
            bottomPadding = 0;
        }

        int hourClockWidthDefault = getResources().getInteger(R.integer.default_hour_clock_width);
        // The key is the width key plus the mode string, the same key SetLine writes. The date
        // line also falls back to the hour line's default width.
        int hourClockWidth = prefs.getInt(getString(R.string.pref_hour_clock_width) +
                getString(R.string.clock_mode_hour), hourClockWidthDefault);
        layoutClock(1, hourClockWidth, bottomPadding, verticalWidthFinal);

        int dateClockWidth = prefs.getInt(
                getString(R.string.pref_hour_clock_width) + getString(R.string.clock_mode_date),
                hourClockWidthDefault);
        layoutClock(2, dateClockWidth, bottomPadding, verticalWidthFinal);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (prefs.getBoolean(getString(R.string.pref_brightness_override), false)) {
            int maxBrightnessConstant = 100;
            // The stored value is 0–100 and is scaled to the window's 0–1 range. For example, 40
            // becomes 0.4.
            layoutParams.screenBrightness = (float)
                    prefs.getInt(getString(R.string.pref_brightness), getResources().
                            getInteger(R.integer.default_screen_brightness))
                            / maxBrightnessConstant;
        } else {
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        // Changes made to the attributes only take effect once they are set back on the window.
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Sizes one line to (width + 10) percent of the screen width and to half the screen height
     * minus verticalPadding. For example, a width of 80 on a 1080 px screen gives 972 px.
     * whichClock 1 pads the hour line at the bottom and 2 pads the date line at the top, which
     * pushes the two lines apart; any other value changes nothing.
     */
    public final void layoutClock(int whichClock, int width, int padding, int verticalPadding) {

        int newWidth = (int) ((width + 10) / 100.0F * screenWidth);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                newWidth, screenHeight / 2 - verticalPadding
        );
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        if (whichClock == 1) {
            hourClock.setPadding(0, 0, 0, padding);
            hourClock.setLayoutParams(layoutParams);
        } else {
            if (whichClock == 2) {
                dateClock.setPadding(0, padding, 0, 0);
                dateClock.setLayoutParams(layoutParams);
            }
        }
    }
}
