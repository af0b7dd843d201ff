package D;

import android.content.Context;

/** Stand-in for androidx.core's ContextCompat under its obfuscated name. */
public final class b_2 {

    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
