/*
 * Click handler that raises a ColorSelector's blue seek bar by one step.
 */
package colorselector.listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;

public final class BlueIncrementListener implements View.OnClickListener {
	
	public final ColorSelector colorSelector;
	
	public BlueIncrementListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// This caps progress at 255: for example, 254 becomes 255, and later clicks do nothing.
		if (this.colorSelector.blueSeekBar.getProgress() < 255) {
			this.colorSelector.blueSeekBar.setProgress(this.colorSelector.blueSeekBar.getProgress() + 1);
		}
	}
}
