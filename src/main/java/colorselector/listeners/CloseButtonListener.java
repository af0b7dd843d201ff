/*
 * Click handler that closes the ColorSelector it was given.
 */
package colorselector.listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;

public final class CloseButtonListener implements View.OnClickListener {
	
	public final ColorSelector colorSelector;
	
	public CloseButtonListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// This calls finish() directly, without storing the selected color first.
		this.colorSelector.finish();
	}
}
