/*
 * Moves ColorSelector's green bar down by one on each tap, never below 0.
 */
package colorselector.listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;

public final class GreenDecreaseListener implements View.OnClickListener {
	
	public final ColorSelector colorSelector;
	
	public GreenDecreaseListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// Stops at 0, the bottom of a colour channel.
		if (this.colorSelector.greenSeekBar.getProgress() > 0) {
			// Only the bar's progress changes here; selectedGreen is not written by this listener.
			// For example, 1 becomes 0, and 0 stays 0.
			this.colorSelector.greenSeekBar.setProgress(this.colorSelector.greenSeekBar.getProgress() - 1);
		}
	}
}
