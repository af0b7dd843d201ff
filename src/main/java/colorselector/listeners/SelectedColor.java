/*
 * Turns one ARGB int into ColorSelector's selection. The whole value goes into selectedColor, and
 * its red, green and blue bytes go into their own fields and onto the three seek bars.
 */
package colorselector.listeners;

import android.graphics.Color;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;

/** Makes a colour the selected one, split into channels, with the seek bars following it. */
final class SelectedColor {

	static void apply(ColorSelector colorSelector, int color) {
		colorSelector.selectedColor = color;
		// Color.red, green and blue take bits 16-23, 8-15 and 0-7; for example, 0xFF336699 gives
		// 51, 102 and 153. Alpha is kept only in selectedColor.
		colorSelector.selectedRed = Color.red(color);
		colorSelector.selectedGreen = Color.green(color);
		colorSelector.selectedBlue = Color.blue(color);

		// The bars are set from the fields just written, so the fields must be filled first or the
		// bars would show the old colour.
		colorSelector.redSeekBar.setProgress(colorSelector.selectedRed);
		colorSelector.greenSeekBar.setProgress(colorSelector.selectedGreen);
		colorSelector.blueSeekBar.setProgress(colorSelector.selectedBlue);
	}
}
