/*
 * Shows the store's price for one product on its card. The caller fills the fields before the
 * billing connection answers. The answer is then applied on the UI thread: the text and the
 * one-slot holder get the price, and the loading bar is hidden in every case.
 */
package price;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import billing.BillingConnection;

/**
 * Listener of one product's billing connection: shows the price that the store gives for
 * productId. l.u_2 is the same listener under the names the program's own version uses.
 */
public class PriceLoader {

    public Activity activity;
    public String productId;
    public BillingConnection billing;
    /**
     * A one-element array, so whoever shares it can read the price after it arrives.
     */
    public String[] priceHolder;
    public TextView priceView;
    public ProgressBar loadingBar;

    /** The store's answer: the product's price, or null when it gives none. */
    public void onPrice(String price) {
        // Views may only be changed on the UI thread, so the whole update is posted to the
        // activity.
        activity.runOnUiThread(() -> {
            if (price != null) {
                // A null price leaves the holder and the old text as they are, but the bar below
                // is still hidden.
                priceHolder[0] = price;
                priceView.setText(price);
            }
            loadingBar.setVisibility(View.GONE);
        });
    }
}
