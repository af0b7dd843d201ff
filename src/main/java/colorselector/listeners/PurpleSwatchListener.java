/*
 * Click listener for ColorSelector's purple swatch: R.color.purple becomes the selected colour
 * through SelectedColor.apply.
 */
package colorselector.listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;
import com.dorderia.apps.simpledigitaldeskclock.R;

public final class PurpleSwatchListener implements View.OnClickListener {
	
	/**
	 * The screen whose selection and three channel bars each tap rewrites.
	 */
	public final ColorSelector colorSelector;
	
	public PurpleSwatchListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// The purple swatch's colour becomes the selected one.
		SelectedColor.apply(this.colorSelector, this.colorSelector.getColor(R.color.purple));
	}
}
