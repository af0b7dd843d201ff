/*
 * Answers taps on the clock face. Code 1 opens the settings screen. Code 0 toggles the overlay: a
 * visible overlay is hidden at once, and a hidden one has the bars brought back and a hide posted
 * for later.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ClockFace;
import com.dorderia.apps.simpledigitaldeskclock.SettingsActivity;

/** The clock face's taps: 0 toggles the overlay, 1 opens the settings screen. */
public final class ClockFaceClickListener implements View.OnClickListener {

    public final ClockFace clockFace;
    public final int which;

    public ClockFaceClickListener(ClockFace clockFace, int which) {
        this.clockFace = clockFace;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        // Settings open whatever the overlay state, because which is tested before clockVisible.
        if (which == 1) {
            clockFace.startActivity(new Intent(clockFace, SettingsActivity.class));
        } else if (clockFace.clockVisible) {
            clockFace.hideOverlay();
        } else {
            // Only the LAYOUT flags stay set, so the system bars come back while the content keeps
            // its full-screen layout and does not jump.
            clockFace.backgroundView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            clockFace.clockVisible = true;
            // Any pending show is cancelled first, so it cannot run after the hide queued on the
            // next line.
            clockFace.handler.removeCallbacks(clockFace.showRunnable);
            // After DEFAULT_OVERLAY_SHOW_DELAY_MS the hideRunnable runs, so a tap shows the
            // overlay only for that long unless another tap hides it sooner.
            clockFace.handler.postDelayed(clockFace.hideRunnable, ClockFace.DEFAULT_OVERLAY_SHOW_DELAY_MS);
        }
    }
}
