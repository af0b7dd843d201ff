/*
 * Click handler that restores a ColorSelector's saved color and moves its red, green and blue seek
 * bars to that color's channels.
 */
package colorselector.listeners;

import android.graphics.Color;
import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;

public final class ApplyStoredColorListener implements View.OnClickListener {
	
	public final ColorSelector colorSelector;
	
	public ApplyStoredColorListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// This reads savedColor3 at click time, so the bars show whatever that field holds then.
		// The channels are derived from it in the same way as for the aqua color.
		this.colorSelector.selectedColor = this.colorSelector.savedColor3;
		this.colorSelector.selectedRed = Color.red(this.colorSelector.selectedColor);
		this.colorSelector.selectedGreen = Color.green(this.colorSelector.selectedColor);
		this.colorSelector.selectedBlue = Color.blue(this.colorSelector.selectedColor);

		this.colorSelector.redSeekBar.setProgress(this.colorSelector.selectedRed);
		this.colorSelector.greenSeekBar.setProgress(this.colorSelector.selectedGreen);
		this.colorSelector.blueSeekBar.setProgress(this.colorSelector.selectedBlue);
	}
}
