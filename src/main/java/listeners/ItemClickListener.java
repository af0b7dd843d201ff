/*
 * Starts the purchase of one Donate product when its card is tapped, using the page's billing
 * connection.
 */
package listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.Donate;

/** A Donate card's tap: starts the purchase of its product on the page's connection. */
public final class ItemClickListener implements View.OnClickListener {

    public final Donate donate;
    public final String productId;
    public final int which;

    public ItemClickListener(Donate donate, String productId, int which) {
        this.donate = donate;
        this.productId = productId;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        // The outcome comes back later through the page's purchase listener, not through this
        // method, as the Donate alert in the test shows.
        donate.billing.purchase(productId);
    }
}
