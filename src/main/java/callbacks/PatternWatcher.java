/*
 * Keeps SetFormat's custom pattern in step with its text field. Every edit becomes the custom
 * pattern, entry 0 of patterns, and both formats of the preview clock. Only onTextChanged does any
 * work.
 */
package callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorderia.apps.simpledigitaldeskclock.SetFormat;

/** SetFormat's custom pattern field: the custom pattern and the preview follow its text. */
public final class PatternWatcher implements TextWatcher {

    public final SetFormat setFormat;

    public PatternWatcher(SetFormat setFormat) {
        this.setFormat = setFormat;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every keystroke, so an empty field gives an empty pattern.
        setFormat.customPattern = s.toString();
        // Writing slot 0 too means a later check of the custom entry through FormatChangeListener
        // shows the latest text, not an old one.
        setFormat.patterns[0] = setFormat.customPattern;
        // Both formats are set, so the preview does not depend on the device's 12/24-hour setting.
        setFormat.previewClock.setFormat12Hour(setFormat.customPattern);
        setFormat.previewClock.setFormat24Hour(setFormat.customPattern);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
