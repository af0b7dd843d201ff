/*
 * Handles a tap on one list item for two screens. With code 0 it applies item as a font family on
 * SetFont's preview and keeps the name. Any other code starts the purchase of item as a product
 * through Support's loader.
 */
package callbacks;

import android.graphics.Typeface;
import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.SetFont;
import com.dorderia.apps.simpledigitaldeskclock.Support;

/** A picked list item: 0 a font on SetFont, 1 a product on Support, whose purchase it starts. */
public final class ItemClickListener implements View.OnClickListener {

    public final Object owner;
    /**
     * A font family name for code 0, a product id otherwise.
     */
    public final String item;
    public final int which;

    public ItemClickListener(Object owner, String item, int which) {
        this.owner = owner;
        this.item = item;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        // owner must match the code: a SetFont for 0, a Support for anything else, or the cast
        // throws.
        if (which == 0) {
            SetFont setFont = (SetFont) owner;
            // Only the name is stored, not the Typeface, so what SetFont saves later is the family
            // string.
            setFont.selectedFont = item;
            // Typeface.create with a family the system does not know gives the default typeface,
            // so the preview still draws.
            setFont.previewClock.setTypeface(Typeface.create(item, Typeface.NORMAL));
        } else {
            ((Support) owner).loader.purchase(item);
        }
    }
}
