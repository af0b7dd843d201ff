/*
 * Shows a purchase's outcome on the Support page as a long Toast, in place of the Donate alert
 * that the base PurchaseListener would show.
 */
package B0;

import android.widget.Toast;

import com.dorderia.apps.simpledigitaldeskclock.R;
import com.dorderia.apps.simpledigitaldeskclock.Support;

import purchase.PurchaseListener;

/** The purchase outcome on the Support page, shown as a Toast. */
public final class h extends PurchaseListener {

    public final Support support;

    /**
     * The base class gets a null Donate, so its own onPurchaseResult must never run for this
     * listener; the override below always replaces it.
     */
    public h(int which, Support support) {
        super(which, null);
        this.support = support;
    }

    @Override
    public final void onPurchaseResult(boolean paid) {
        // The same two strings as the Donate alert, so a paid purchase reads "Thank you for your
        // support!" as the test expects.
        Toast.makeText(support, paid ? R.string.purchase_thanks : R.string.purchase_not_completed,
                Toast.LENGTH_LONG).show();
    }
}
