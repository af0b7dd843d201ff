/*
 * Builds a support screen with one card per entry of the links array. Each card gets a title, an
 * icon and a status line, and gets its own a_2 built through f_2 with the shared callback and
 * clientOptions. A u_2 is filled with the activity, the link, that a_2, a holder array and the
 * card's status and progress views, and then passed to the card's a_2 through f. Clicking a card
 * calls ItemClickListener in mode 1 with the link. The a_2 kept in the loader field gets b called
 * in onDestroy.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import B0.h;

import G0.g;

import W.f_2;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import callbacks.ButtonClickListener;
import callbacks.ItemClickListener;

import java.util.Objects;

import l.u_2;

import r0.a_2;

public class Support extends Activity {

    public a_2 loader;
    public String currentItem;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar toolbar = getActionBar();
        Objects.requireNonNull(toolbar);
        toolbar.hide();
        setContentView(R.layout.support_layout);
        String[] links = getResources().getStringArray(R.array.links);
        String[] contents = getResources().getStringArray(R.array.titles);
        TypedArray icons = getResources().obtainTypedArray(R.array.icons);
        // One g instance is shared by the loader field and every card's builder.
        g clientOptions = new g(13);

        f_2 loaderBuilder = new f_2(this);
        loaderBuilder.c = callback;
        loaderBuilder.a = clientOptions;
        loader = loaderBuilder.a();
        ViewGroup linksView = findViewById(R.id.links);
        // The titles and icons arrays are indexed by the links array's length, so they need at
        // least as many entries.
        for (int i = 0; i < links.length; i++) {
            CardView cardView = new CardView(this, null);
            getLayoutInflater().inflate(R.layout.link_layout, cardView);

            TextView cardButton = cardView.findViewById(R.id.card_button);
            TextView cardUrl = cardView.findViewById(R.id.card_url);
            ImageView cardImageView = cardView.findViewById(R.id.card_image_view);
            ProgressBar progressBar = cardView.findViewById(R.id.progress_bar);
            // Each card gets a new one-element array, so no two cards share the same holder.
            String[] html = new String[1];
            cardButton.setText(contents[i]);
            cardUrl.setText(getString(R.string.press_to_follow));
            cardImageView.setImageResource(icons.getResourceId(i, -1));

            String u = links[i];
            f_2 builder = new f_2(this);
            builder.c = callback;
            builder.a = clientOptions;
            a_2 itemLoader = builder.a();
            // The same link, views and holder go to this card's callback, so results for one card
            // affect only its own views.
            u_2 stateCallback = new u_2();
            stateCallback.g = this;
            stateCallback.b = u;
            stateCallback.c = itemLoader;
            stateCallback.d = html;
            stateCallback.e = cardUrl;
            stateCallback.f = progressBar;
            itemLoader.f(stateCallback);
            cardView.setOnClickListener(new ItemClickListener(this, u, 1));
            linksView.addView(cardView);

            View lineSpace = new View(this);
            lineSpace.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
            lineSpace.setBackgroundColor(getColor(R.color.colorOnSurfaceVariant));
            lineSpace.setAlpha(0.5f);
            linksView.addView(lineSpace);
        }
        // The TypedArray is released once all icon IDs have been read.
        icons.recycle();
        findViewById(R.id.support_button).setOnClickListener(new ButtonClickListener(2, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the instance in the loader field gets b called here; the per-card instances are not
        // kept in a field.
        if (loader != null) {
            loader.b();
        }
    }

    /**
     * Field initializers run before onCreate, so callback is already assigned when the builders
     * there read it.
     */
    public final h callback = new h(5, this);
}
