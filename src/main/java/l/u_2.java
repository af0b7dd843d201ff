/*
 * A PriceLoader whose caller fills the one-letter fields g through f. When a price arrives, each
 * of these is copied into the matching PriceLoader field before the base display runs.
 */
package l;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import price.PriceLoader;

import r0.a_2;

/** PriceLoader under the field names that Support sets. */
public final class u_2 extends PriceLoader {

    public Activity g;
    public String b;
    public a_2 c;
    public String[] d;
    public TextView e;
    public ProgressBar f;

    @Override
    public final void onPrice(String price) {
        // The copy happens on every call, not at construction, so values set any time before the
        // price arrives are the ones used.
        activity = g;
        productId = b;
        billing = c;
        priceHolder = d;
        priceView = e;
        loadingBar = f;
        // The base method reads only its own fields, so the copies above must come first.
        super.onPrice(price);
    }
}
