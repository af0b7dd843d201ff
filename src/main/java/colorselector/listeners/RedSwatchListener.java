/*
 * Click listener for ColorSelector's red swatch: R.color.red becomes the selected colour through
 * SelectedColor.apply.
 */
package colorselector.listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;
import com.dorderia.apps.simpledigitaldeskclock.R;

public final class RedSwatchListener implements View.OnClickListener {
	
	/**
	 * The screen whose selection and three channel bars each tap rewrites.
	 */
	public final ColorSelector colorSelector;
	
	public RedSwatchListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// The red swatch's colour becomes the selected one.
		SelectedColor.apply(this.colorSelector, this.colorSelector.getColor(R.color.red));
	}
}
