package b.b.c;

import android.app.ActionBar;

import base.AppBar;

/** Stand-in: AppCompat's action bar under another obfuscated name; see base.AppBar. */
public class a_2 extends AppBar {

    public a_2(ActionBar actionBar) {
        super(actionBar);
    }

    public void e() {
        hide();
    }
}
