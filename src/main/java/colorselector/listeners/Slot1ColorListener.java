/*
 * Click listener that makes ColorSelector's savedColor1 the selected colour through
 * SelectedColor.apply, moving the bars to its channels.
 */
package colorselector.listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;

public final class Slot1ColorListener implements View.OnClickListener {
	
	/**
	 * The screen that holds savedColor1 and receives the selection.
	 */
	public final ColorSelector colorSelector;
	
	public Slot1ColorListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// Recent slot 1's colour becomes the selected one.
		SelectedColor.apply(this.colorSelector, this.colorSelector.savedColor1);
	}
}
