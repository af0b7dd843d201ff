/*
 * Adjusts the width of one clock line, chosen by the clock_mode extra. The seek bar's progress
 * plus 10 is the width as a percent of lineMaxWidth. LineClickListener modes 0–4 are attached to
 * the step and apply buttons, and SeekBarChangeListener mode 3 to the bar. onPause stores the
 * progress under the width key plus the mode, which ClockFace.layoutClock reads and offsets by the
 * same 10. onResume rebuilds a preview with the stored format, font and color, and restores the
 * bar.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import callbacks.LineClickListener;
import callbacks.SeekBarChangeListener;

import java.util.Objects;

public class SetLine extends Activity {

    public SharedPreferences prefs;
    /**
     * lineMaxWidth is the screen width in portrait and the screen height in landscape, as set in
     * onResume.
     */
    public int lineMaxWidth;
    public String clockMode;
    /**
     * lineColor is the line color read in onResume, kept so it can be reused after the preview is
     * set up.
     */
    public int lineColor;
    public SeekBar widthSeekBar;
    public TextClock previewClock;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar toolbar = getActionBar();
        Objects.requireNonNull(toolbar);
        toolbar.hide();
        setContentView(R.layout.set_line_layout);
        previewClock = findViewById(R.id.preview);
        widthSeekBar = findViewById(R.id.line_width_seekbar);
        prefs = AppHelper.getPreferences(getApplicationContext());
        clockMode = getIntent().getStringExtra(getResources().getString(R.string.clock_mode_extra));

        findViewById(R.id.minus_small).setOnClickListener(new LineClickListener(this, 0));
        findViewById(R.id.plus_small).setOnClickListener(new LineClickListener(this, 1));
        findViewById(R.id.minus_large).setOnClickListener(new LineClickListener(this, 2));
        widthSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 3));
        findViewById(R.id.plus_large).setOnClickListener(new LineClickListener(this, 3));
        findViewById(R.id.line_apply).setOnClickListener(new LineClickListener(this, 4));
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences.Editor edit = prefs.edit();
        // The key is the width key plus the mode string, so the hour and date lines keep separate
        // widths.
        edit.putInt(getString(R.string.pref_hour_clock_width) + clockMode, widthSeekBar.getProgress());
        edit.apply();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String formatToApply;
        String typefaceToApply;
        int defaultClockFormatValue;
        String[] clockFormats = getResources().getStringArray(R.array.entries_listpref);
        if (clockMode.equals(getResources().getString(R.string.clock_mode_hour))) {
            // Format index 4 is used when none is stored. Slot 0 holds the stored custom pattern.
            defaultClockFormatValue = prefs.getInt(getResources().getString(R.string.clock_format_hour), 4);
            clockFormats[0] = prefs.getString(getResources().getString(R.string.clock_format_hour_custom), "");
            typefaceToApply = prefs.getString(
                    getResources().getString(R.string.pref_font_type_hour),
                    previewClock.getTypeface().toString());
        } else {
            defaultClockFormatValue = prefs.getInt(getResources().getString(R.string.clock_format_date), 4);
            clockFormats[0] = prefs.getString(getResources().getString(R.string.clock_format_date_custom), "");
            typefaceToApply = prefs.getString(
                    getResources().getString(R.string.pref_font_type_date),
                    previewClock.getTypeface().toString());
        }
        formatToApply = clockFormats[defaultClockFormatValue];
        previewClock.setFormat24Hour(formatToApply);
        previewClock.setFormat12Hour(formatToApply);
        previewClock.setTypeface(Typeface.create(typefaceToApply, Typeface.NORMAL));

        lineColor = AppHelper.getLineColor(this, prefs, clockMode);
        previewClock.setTextColor(lineColor);
        previewClock.setBackgroundColor(
                prefs.getInt(getString(R.string.pref_background_color), getColor(R.color.bgdefaultmodel)));
        ((TextView) findViewById(R.id.expl_sample)).setText(formatToApply);
        TextView fontType = findViewById(R.id.prev_title);
        // Maps a typeface string back to its font name for the title. When no row matches, the
        // stored string itself is capitalized and shown.
        for (String[] fontTableEntry : AppHelper.getFontTable()) {
            if (fontTableEntry[1].equals(typefaceToApply)) {
                typefaceToApply = fontTableEntry[0];
                break;
            }
        }
        fontType.setText(AppHelper.capitalize(typefaceToApply));
        findViewById(R.id.color_sample).setBackgroundColor(lineColor);
        DisplayMetrics metrics = AppHelper.getDisplayMetrics(this);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            lineMaxWidth = screenWidth;
        } else {
            lineMaxWidth = screenHeight;
        }
        int widthDefaultPercent = getResources().getInteger(R.integer.default_hour_clock_width);
        int widthCurrentPercent = prefs.getInt(getString(R.string.pref_hour_clock_width) + clockMode, widthDefaultPercent);
        // This sizes the preview from the bar's progress before the stored value is set on the
        // next line.
        updatePreviewWidth();
        widthSeekBar.setProgress(widthCurrentPercent);
    }

    /**
     * Adds 10 to the progress, the same offset layoutClock uses, so the preview's share of
     * lineMaxWidth matches the clock. For example, progress 40 on a lineMaxWidth of 1080 gives 50%
     * and 540 px, and the label shows "50%".
     */
    public final void updatePreviewWidth() {
        int widthProgressPercent = widthSeekBar.getProgress() + 10;
        LinearLayout.LayoutParams clockLayout = new LinearLayout.LayoutParams(
                (int) ((((float) widthProgressPercent) / 100) * lineMaxWidth),
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        clockLayout.gravity = Gravity.CENTER;
        previewClock.setLayoutParams(clockLayout);
        ((TextView) findViewById(R.id.square_brackets_sample)).setText(widthProgressPercent + "%");
    }
}
