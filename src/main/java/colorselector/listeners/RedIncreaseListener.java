/*
 * Moves ColorSelector's red bar up by one on each tap, never above 255.
 */
package colorselector.listeners;

import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;

public final class RedIncreaseListener implements View.OnClickListener {
	
	public final ColorSelector colorSelector;
	
	public RedIncreaseListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// Stops at 255, the top of a colour channel.
		if (this.colorSelector.redSeekBar.getProgress() < 255) {
			// Only the bar's progress changes here; selectedRed is not written by this listener.
			// For example, 254 becomes 255, and 255 stays.
			this.colorSelector.redSeekBar.setProgress(this.colorSelector.redSeekBar.getProgress() + 1);
		}
	}
}
