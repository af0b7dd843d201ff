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
        SetFormat page = setFormat;
        page.selectedIndex = group.indexOfChild(group.findViewById(checkedId));
        page.previewClock.setFormat12Hour(page.patterns[page.selectedIndex]);
        page.previewClock.setFormat24Hour(page.patterns[page.selectedIndex]);
        // The pattern field is editable only while the custom entry is checked.
        boolean custom = page.selectedIndex == 0;
        page.patternInput.setEnabled(custom);
        page.patternInput.setTextColor(ContextCompat.getColor(page.getApplicationContext(),
                custom ? R.color.white : R.color.colorTextDisf));
    }
}
