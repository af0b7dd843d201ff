/*
 * Handles two buttons on different screens. The which code picks the screen: 1 closes a SetFormat
 * activity, and any other value treats owner as a Support activity and opens the store listing.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.SetFormat;
import com.dorderia.apps.simpledigitaldeskclock.Support;

/** Button taps: 1 closes SetFormat, 2 opens the app's store page from Support. */
public final class ButtonClickListener implements View.OnClickListener {

    public final int which;
    public final Object owner;

    public ButtonClickListener(int which, Object owner) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // owner must be the activity that matches which; a SetFormat given with which 2, or a
        // Support given with 1, throws ClassCastException.
        if (which == 1) {
            ((SetFormat) owner).finish();
        } else {
            Support support = (Support) owner;
            // The page address is the store's details prefix followed by getPackageName(), so it
            // always points at the running app's own listing.
            support.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + support.getPackageName())));
        }
    }
}
