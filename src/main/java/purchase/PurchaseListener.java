/*
 * Shows a purchase outcome on the Donate page as an alert titled with the app's name. Subclasses
 * such as h show it elsewhere and pass a null donate.
 */
package purchase;

import com.dorderia.apps.simpledigitaldeskclock.Donate;
import com.dorderia.apps.simpledigitaldeskclock.R;

/** Receives the outcome of a purchase from the billing connection and shows it on the Donate page. */
public class PurchaseListener {

    /**
     * Stored for subclasses and callers; the default display does not read it.
     */
    public final int which;
    public final Donate donate;

    public PurchaseListener(int which, Donate donate) {
        this.which = which;
        this.donate = donate;
    }

    /** paid is true when the purchase went through. */
    public void onPurchaseResult(boolean paid) {
        // donate must be non-null whenever this base version runs.
        donate.showAlert(donate.getString(R.string.app_name),
                donate.getString(paid ? R.string.purchase_thanks : R.string.purchase_not_completed));
    }
}
