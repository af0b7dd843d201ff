/*
 * Opens the editor for one row of the SettingsText screen. The row code picks the screen: 0 the
 * pattern editor, 1 the font list, and anything else the colour selector. Each intent carries the
 * keys that keep that editor's settings apart for the two sources.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.dorderia.apps.simpledigitaldeskclock.ColorSelector;
import com.dorderia.apps.simpledigitaldeskclock.FontType;
import com.dorderia.apps.simpledigitaldeskclock.R;
import com.dorderia.apps.simpledigitaldeskclock.SettingsLine;
import com.dorderia.apps.simpledigitaldeskclock.SettingsText;

/** SettingsText's rows: 0 opens the date/time pattern, 1 the font type, 2 the text colour. */
public final class RowClickListener implements View.OnClickListener {

    public final SettingsText settingsText;
    public final int row;

    public RowClickListener(SettingsText settingsText, int row) {
        this.settingsText = settingsText;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        // source must not be null here; when it matches the entry_house string, the house variants
        // of the keys are chosen.
        boolean house = settingsText.source.equals(settingsText.getString(R.string.entry_house));
        Intent intent;
        switch (row) {
            case 0:
                intent = new Intent(settingsText, SettingsLine.class);
                // PATTERN and CUSTOM carry preference key names, not values, so SettingsLine reads
                // and writes the entry that belongs to this source.
                intent.putExtra("PATTERN", settingsText.getString(house ?
                        R.string.key_chosen_datetime_house : R.string.key_chosen_datetime));
                intent.putExtra("CUSTOM", settingsText.getString(house ?
                        R.string.chosen_datetimeformat_key_house : R.string.chosen_datetimeformat_key));
                break;
            case 1:
                intent = new Intent(settingsText, FontType.class);
                // The source is passed on unchanged, so the font screen can tell the two sources
                // apart too.
                intent.putExtra(settingsText.getString(R.string.source_key), settingsText.source);
                break;
            // Every row code other than 0 and 1 comes here.
            default:
                intent = new Intent(settingsText, ColorSelector.class);
                // SET names the preference to write, and COLOR seeds the selector with the current
                // text colour.
                intent.putExtra("SET", settingsText.colorKey);
                intent.putExtra("COLOR", settingsText.textColor);
                break;
        }
        // Each branch only builds its intent, and the one start below launches it.
        settingsText.startActivity(intent);
    }
}
