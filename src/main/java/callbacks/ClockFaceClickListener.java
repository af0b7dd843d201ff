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
        ClockFace face = clockFace;
        if (which == 1) {
            face.startActivity(new Intent(face, SettingsActivity.class));
        } else if (face.clockVisible) {
            face.hideOverlay();
        } else {
            face.backgroundView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            face.clockVisible = true;
            face.handler.removeCallbacks(face.showRunnable);
            face.handler.postDelayed(face.hideRunnable, 300);
        }
    }
}
