package billing;

import android.app.Activity;

import price.PriceLoader;

import purchase.PurchaseListener;

/**
 * Stand-in for the store's billing client, which is not rebuilt here. It reaches no store: it
 * knows no price and answers every purchase unpaid. Only a test's own call to setPaidForTest makes
 * it answer paid. r0.a_2 is the same client under its obfuscated name.
 */
public class BillingConnection {

    private static boolean paid;

    public final PurchaseListener purchaseListener;

    public BillingConnection(Activity activity, PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public BillingConnection(Activity activity) {
        this(activity, null);
    }

    /** Connects and asks the store for the loader's price; no store answers, so it gets none. */
    public void connect(PriceLoader loader) {
        loader.onPrice(null);
    }

    /** Starts the purchase of productId; its outcome goes to the purchase listener. */
    public void purchase(String productId) {
        if (purchaseListener != null) {
            purchaseListener.onPurchaseResult(paid);
        }
    }

    /** Nothing to close: no store was reached. */
    public void disconnect() {
    }

    /** For tests only: whether purchases answer paid. */
    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }
}
