package W;

import android.app.Activity;
import android.content.Context;

import B0.h;

import G0.g;

import r0.a_2;

/** Stand-in: the billing client's builder under its obfuscated name. */
public final class f_2 {

    public final Context context;
    /** The client's options. */
    public g a;
    /** The purchase outcome listener. */
    public h c;

    public f_2(Context context) {
        this.context = context;
    }

    public a_2 a() {
        return new a_2((Activity) context, c);
    }
}
