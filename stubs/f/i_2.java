package f;

import base.BaseActivity;

/** Stand-in: AppCompat's activity base under its obfuscated name; see base.BaseActivity. */
public class i_2 extends BaseActivity {

    /** The action bar, or null when the theme has none. */
    public L_2 o() {
        return getActionBar() == null ? null : new L_2(getActionBar());
    }
}
