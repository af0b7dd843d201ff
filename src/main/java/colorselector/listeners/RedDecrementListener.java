/*
 * Click handler that lowers a ColorSelector's red seek bar by one step.
 */
package colorselector.listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;

public final class RedDecrementListener implements View.OnClickListener {
	
	public final ColorSelector colorSelector;
	
	public RedDecrementListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// Progress never drops below zero, so a click at 0 does nothing.
		if (this.colorSelector.redSeekBar.getProgress() > 0) {
			this.colorSelector.redSeekBar.setProgress(this.colorSelector.redSeekBar.getProgress() - 1);
		}
	}
}
