package base;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for AppCompat's activity base (AppCompatActivity), which cannot be linked here: a plain
 * Activity whose action bar is the window's own. f.i_2 and b.b.c.e are the same class under the
 * names the obfuscated code uses.
 */
public class BaseActivity extends Activity {

    /** The window's action bar, or null when the theme has none. */
    public AppBar getAppBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new AppBar(actionBar);
    }
}
