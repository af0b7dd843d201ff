/*
 * Click handler that loads the aqua color resource into a shared ColorSelector, splits it into
 * red, green and blue, and moves the three seek bars to match.
 */
package colorselector.listeners;

import android.graphics.Color;
import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;
import com.dorderia.apps.simpledigitaldeskclock.R;

public final class ApplyAquaColorListener implements View.OnClickListener {
	
	public final ColorSelector colorSelector;
	
	public ApplyAquaColorListener(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
	}

	@Override
	public final void onClick(View view) {
		// The color is stored first because the three channel values below are all read from it.
		this.colorSelector.selectedColor = this.colorSelector.getColor(R.color.aqua);
		this.colorSelector.selectedRed = Color.red(this.colorSelector.selectedColor);
		this.colorSelector.selectedGreen = Color.green(this.colorSelector.selectedColor);
		this.colorSelector.selectedBlue = Color.blue(this.colorSelector.selectedColor);

		// The bars are set after the channel fields, so those fields already hold the new values.
		this.colorSelector.redSeekBar.setProgress(this.colorSelector.selectedRed);
		this.colorSelector.greenSeekBar.setProgress(this.colorSelector.selectedGreen);
		this.colorSelector.blueSeekBar.setProgress(this.colorSelector.selectedBlue);
	}
}
