/*
 * Updates SetFormat when a different entry in its list of formats is checked. It stores the
 * entry's index and shows that index's pattern on the preview clock. It also enables the custom
 * pattern field only for entry 0.
 */
package callbacks;

import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.dorderia.apps.simpledigitaldeskclock.R;
import com.dorderia.apps.simpledigitaldeskclock.SetFormat;

/** SetFormat's format list: the checked child's position is the pattern index. */
public final class FormatChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final SetFormat setFormat;

    public FormatChangeListener(SetFormat setFormat) {
        this.setFormat = setFormat;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the button's place among the group's children, so the children's order must
        // match patterns; for example, the third child gives index 2 and so patterns[2].
        setFormat.selectedIndex = group.indexOfChild(group.findViewById(checkedId));
        // Both formats get the same pattern, so the preview looks the same whether the device uses
        // 12- or 24-hour time.
        setFormat.previewClock.setFormat12Hour(setFormat.patterns[setFormat.selectedIndex]);
        setFormat.previewClock.setFormat24Hour(setFormat.patterns[setFormat.selectedIndex]);
        // The pattern field is editable only while the custom entry is checked.
        boolean custom = setFormat.selectedIndex == 0;
        setFormat.patternInput.setEnabled(custom);
        // A disabled field is also drawn in the dimmer colour, not only made read-only.
        setFormat.patternInput.setTextColor(ContextCompat.getColor(setFormat.getApplicationContext(),
                custom ? R.color.white : R.color.colorTextDisf));
    }
}
