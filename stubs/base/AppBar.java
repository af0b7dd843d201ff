package base;

import android.app.ActionBar;

/**
 * Stand-in for AppCompat's ActionBar: wraps the window's android.app.ActionBar. f.L_2 and
 * b.b.c.a_2 are the same class under the names the obfuscated code uses.
 */
public class AppBar {

    public final ActionBar actionBar;

    public AppBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void hide() {
        actionBar.hide();
    }

    public void show() {
        actionBar.show();
    }
}
