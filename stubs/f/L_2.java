package f;

import android.app.ActionBar;

import base.AppBar;

/** Stand-in: AppCompat's action bar under its obfuscated name; see base.AppBar. */
public class L_2 extends AppBar {

    public L_2(ActionBar actionBar) {
        super(actionBar);
    }

    public void h0() {
        hide();
    }
}
