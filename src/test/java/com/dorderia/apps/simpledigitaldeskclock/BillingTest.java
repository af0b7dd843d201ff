/*
 * Robolectric tests of the Donate and Support pages. They check how the cards are built, what a
 * tap shows when payment fails or succeeds, and the store intent from Support's button. The paid
 * answer comes from BillingConnection's static test switch.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import billing.BillingConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the activities on the JVM with shadowed framework classes, which is how
 * dialogs, Toasts and started intents are read back.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @After
    public void unpaid() {
        // The paid switch is static, so it is reset after every test to keep a paid setting from
        // reaching the next test.
        BillingConnection.setPaidForTest(false);
    }

    private static String alertMessage() {
        // Reads the message of the newest dialog, which is the alert that the Donate purchase
        // listener showed.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void donateBuildsItsCardsAndAnswersATapUnpaid() {
        Donate page = Robolectric.buildActivity(Donate.class).setup().get();
        LinearLayout list = page.findViewById(R.id.donateListLayout);
        // The layout holds exactly ten cards once setup has finished.
        assertEquals(10, list.getChildCount());
        View pizza = list.getChildAt(2);
        assertEquals("A pizza", ((TextView) pizza.findViewById(R.id.title)).getText().toString());
        // A shown price and a hidden loading bar mean the price answer was applied before setup
        // returned.
        assertEquals("$4.99", ((TextView) pizza.findViewById(R.id.price)).getText().toString());
        assertEquals(View.GONE, pizza.findViewById(R.id.load).getVisibility());

        pizza.performClick();
        // With payment off, the tap ends in the not-completed alert.
        assertEquals("The purchase was not completed.", alertMessage());
    }

    @Test
    public void supportBuildsItsCardsAndAnswersATapUnpaid() {
        Support page = Robolectric.buildActivity(Support.class).setup().get();
        LinearLayout links = page.findViewById(R.id.links);
        // Support's links layout holds six cards.
        assertEquals(6, links.getChildCount());
        View first = links.getChildAt(0);
        assertEquals("Buy me a coffee", ((TextView) first.findViewById(R.id.card_button)).getText().toString());
        assertEquals("Press to follow", ((TextView) first.findViewById(R.id.card_url)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.progress_bar).getVisibility());

        // On Support the outcome is a Toast from h instead of an alert.
        first.performClick();
        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.support_button).performClick();
        // support_button reaches ButtonClickListener with a code other than 1, which starts the
        // view intent.
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The address ends with the package name, since the listener builds it from
        // getPackageName().
        assertEquals("https://play.google.com/store/apps/details?id=com.dorderia.apps.simpledigitaldeskclock",
                store.getDataString());
    }

    @Test
    public void aPaidPurchaseIsThanked() {
        // The switch is set before the pages are built, so their billing connections answer with a
        // paid result.
        BillingConnection.setPaidForTest(true);
        Donate donate = Robolectric.buildActivity(Donate.class).setup().get();
        ((LinearLayout) donate.findViewById(R.id.donateListLayout)).getChildAt(0).performClick();
        assertEquals("Thank you for your support!", alertMessage());
        // The Toast read below must be the Support page's own, shown after the Donate alert.
        Support support = Robolectric.buildActivity(Support.class).setup().get();
        ((LinearLayout) support.findViewById(R.id.links)).getChildAt(0).performClick();
        assertEquals("Thank you for your support!", ShadowToast.getTextOfLatestToast());
    }
}
