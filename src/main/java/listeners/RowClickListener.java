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
        SettingsText page = settingsText;
        boolean house = page.source.equals(page.getString(R.string.entry_house));
        Intent intent;
        switch (row) {
            case 0:
                intent = new Intent(page, SettingsLine.class);
                intent.putExtra("PATTERN", page.getString(house ?
                        R.string.key_chosen_datetime_house : R.string.key_chosen_datetime));
                intent.putExtra("CUSTOM", page.getString(house ?
                        R.string.chosen_datetimeformat_key_house : R.string.chosen_datetimeformat_key));
                break;
            case 1:
                intent = new Intent(page, FontType.class);
                intent.putExtra(page.getString(R.string.source_key), page.source);
                break;
            default:
                intent = new Intent(page, ColorSelector.class);
                intent.putExtra("SET", page.colorKey);
                intent.putExtra("COLOR", page.textColor);
                break;
        }
        page.startActivity(intent);
    }
}
