/*
 * Redraws SetLine's width preview from the bar whenever its progress changes. The preview itself
 * is worked out by SetLine's updatePreviewWidth.
 */
package callbacks;

import android.widget.SeekBar;

import com.dorderia.apps.simpledigitaldeskclock.SetLine;

/** SetLine's width bar: the preview follows every change. */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final SetLine setLine;
    public final int which;

    public SeekBarChangeListener(SetLine setLine, int which) {
        this.setLine = setLine;
        this.which = which;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so steps set in code, such as LineClickListener's, redraw the
        // preview just as drags do.
        setLine.updatePreviewWidth();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
