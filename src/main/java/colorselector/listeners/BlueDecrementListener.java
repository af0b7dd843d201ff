/*
 * Click handler that lowers a ColorSelector's blue seek bar by one step.
 */
package colorselector.listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;

public final class BlueDecrementListener implements View.OnClickListener {
	
	public final ColorSelector colorSelector;
	
	public BlueDecrementListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// The check stops progress at zero, so a click at 0 does nothing.
		if (this.colorSelector.blueSeekBar.getProgress() > 0) {
			this.colorSelector.blueSeekBar.setProgress(this.colorSelector.blueSeekBar.getProgress() - 1);
		}
	}
}
