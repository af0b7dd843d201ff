/*
 * Builds a donation screen from parallel resource arrays of product ids, titles and prices plus a
 * fixed list of five drawables. For each id it inflates a card row, fills it in, hands a
 * PriceLoader carrying that row's views to a new BillingConnection, attaches a click listener with
 * the id, and adds a 1dp grey divider below the row. The connection stored in the billing field is
 * created once in onCreate and disconnected in onDestroy. showAlert shows a title and message
 * dialog with a single button.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import billing.BillingConnection;

import java.util.Objects;

import listeners.ItemClickListener;

import price.PriceLoader;

import purchase.PurchaseListener;

public class Donate extends Activity {
    public String label;
    public BillingConnection billing;
    public static final int ZERO_VALUE = 0;
    /**
     * Created when the activity object is constructed, with the value 1 and this activity, so it
     * exists before onCreate builds any connection.
     */
    public final PurchaseListener purchaseListener = new PurchaseListener(ZERO_VALUE + 1, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        Objects.requireNonNull(actionBar).hide();

        setContentView(R.layout.activity_donate); // activity_donate.xml içeriği burada

        String productIds[] = getResources().getStringArray(R.array.idArray);
        String productTitles[] = getResources().getStringArray(R.array.titleArray);
        String productPrices[] = getResources().getStringArray(R.array.priceArray);
        // All four arrays are read with the same index i, so titles and prices need at least as
        // many entries as ids. With only five logos, a sixth id would throw
        // ArrayIndexOutOfBoundsException at logoIds[i].
        int logoIds[] = new int[]{R.drawable.icon_coffee, R.drawable.icon_pizza, R.drawable.icon_burger, R.drawable.icon_cola, R.drawable.icon_fruit};

        if (purchaseListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        // Create a new instance of our billing helper.
        billing = (purchaseListener != null) ? new BillingConnection(this, purchaseListener) : new BillingConnection(this);

        LinearLayout donateListLayout = findViewById(R.id.donateListLayout);

        for (int i = 0; i < productIds.length; i++) {
            CardView cardView = new CardView(this);
            getLayoutInflater().inflate(R.layout.donate_rows, cardView);
            TextView text1 = cardView.findViewById(R.id.title);
            TextView text2 = cardView.findViewById(R.id.price);
            ImageView logo = cardView.findViewById(R.id.logo);
            ProgressBar priceLoading = cardView.findViewById(R.id.load);

            // A one-slot array handed to the loader as priceHolder at 82; this method does not
            // read it afterwards.
            String sku[] = new String[ZERO_VALUE + 1];

            // Set text1 and text2 to title and price of product with id = productIds[i]
            text1.setText(productTitles[i]);
            // The resource price is shown first; this same TextView and the row's ProgressBar are
            // given to the loader at 83 and 84.
            text2.setText(productPrices[i]);
            logo.setImageResource(logoIds[i]);

            // load price from store
            final String productId = productIds[i];
            if (purchaseListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            // Each row gets its own connection, which only loadOp holds. It is not the billing
            // field, so onDestroy does not disconnect it.
            BillingConnection newBilling = (purchaseListener != null) ? new BillingConnection(this, purchaseListener) : new BillingConnection(this);

            PriceLoader loadOp = new PriceLoader();
            loadOp.activity = this;
            loadOp.productId = productId;
            loadOp.billing = newBilling;
            loadOp.priceHolder = sku;
            loadOp.priceView = text2;
            loadOp.loadingBar = priceLoading;
            // connect receives the loader, which carries everything needed to update this one row.
            newBilling.connect(loadOp);

            // set onClick listener for whole row
            cardView.setOnClickListener(new ItemClickListener(this, productId, 0));
            donateListLayout.addView(cardView);

            View v = new View(this);
            // A divider as wide as the list and 1dp tall, converted to pixels. For example, at a
            // display density of 3.0, 1dp becomes 3px.
            LinearLayout.LayoutParams vLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
            v.setLayoutParams(vLayoutParams);
            v.setBackgroundColor(getColor(R.color.grey_300));
            donateListLayout.addView(v);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate assigned the field.
        if (billing != null) {
            billing.disconnect();
        }
    }

    /**
     * The button uses android.R.string.yes as its label and has a null listener, so tapping it
     * only closes the dialog.
     */
    public final void showAlert(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.yes, null)
                .setIcon(R.drawable.gdc)
                .show();
    }
}
