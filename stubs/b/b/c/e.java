package b.b.c;

import base.BaseActivity;

/** Stand-in: AppCompat's activity base under another obfuscated name; see base.BaseActivity. */
public class e extends BaseActivity {

    /** The action bar, or null when the theme has none. */
    public a_2 o() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }
}
