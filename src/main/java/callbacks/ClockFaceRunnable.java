/*
 * Steps the clock face's handler runs later, one per which code, reading and changing the face's
 * views. Code 0 hides the system bars, 2 hides the overlay through the face, and any other value
 * brings back the action bar and the overlay. Each step is a single pass with no state of its own.
 */
package callbacks;

import android.app.ActionBar;
import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ClockFace;

/**
 * The clock face's delayed steps: 0 puts the clock full screen by hiding the system bars, 1 shows
 * the action bar and the overlay again, 2 hides them.
 */
public final class ClockFaceRunnable implements Runnable {

    public final ClockFace clockFace;
    public final int which;

    public ClockFaceRunnable(ClockFace clockFace, int which) {
        this.clockFace = clockFace;
        this.which = which;
    }

    @Override
    public final void run() {
        // IMMERSIVE_STICKY lets a swipe show the bars for a moment and then hide them again
        // without changing these flags; LAYOUT_STABLE keeps the layout insets fixed while that
        // happens.
        if (which == 0) {
            clockFace.backgroundView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (which == 2) {
            clockFace.hideOverlay();
        } else {
            // getActionBar() returns null when the activity's theme has no action bar, so the
            // check keeps that case from failing.
            ActionBar actionBar = clockFace.getActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
            // This branch takes every code other than 0 and 2, not only 1.
            clockFace.overlayView.setVisibility(View.VISIBLE);
        }
    }
}
