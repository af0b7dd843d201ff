/*
 * Answers SetLine's step buttons and its Apply button. Codes 0 to 3 add a fixed step to the width
 * bar's progress. Code 4 closes the screen.
 */
package callbacks;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.SetLine;

/** SetLine's buttons: 0 -1, 1 +1, 2 -10, 3 +10 on the width bar (which keeps 0..max), 4 Apply. */
public final class LineClickListener implements View.OnClickListener {

    /**
     * Indexed by which, so codes 0 to 3 map to -1, +1, -10 and +10; any code above 4 would run
     * past the array.
     */
    private static final int[] STEPS = {-1, 1, -10, 10};

    public final SetLine setLine;
    public final int which;

    public LineClickListener(SetLine setLine, int which) {
        this.setLine = setLine;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        if (which == 4) {
            setLine.finish();
        } else {
            // The bar clamps the sum; for example, progress 5 with code 2 gives -5, which is
            // stored as 0.
            setLine.widthSeekBar.setProgress(setLine.widthSeekBar.getProgress() + STEPS[which]);
        }
    }
}
