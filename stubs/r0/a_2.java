package r0;

import android.app.Activity;

import billing.BillingConnection;

import l.u_2;

import purchase.PurchaseListener;

/** Stand-in: the billing client under its obfuscated name; see billing.BillingConnection. */
public class a_2 extends BillingConnection {

    public a_2(Activity activity, PurchaseListener purchaseListener) {
        super(activity, purchaseListener);
    }

    public void f(u_2 listener) {
        connect(listener);
    }

    public void b() {
        disconnect();
    }
}
