package B0;

import com.dorderia.apps.simpledigitaldeskclock.ClockFace;

/**
 * The app's own runnables, grouped under one obfuscated name: the int picks which one runs. 9 hides
 * the clock face's overlay.
 */
public final class p_2 implements Runnable {

    public final int which;
    public final Object owner;

    public p_2(int which, Object owner) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (which == 9) {
            ((ClockFace) owner).hideOverlay();
        }
    }
}
