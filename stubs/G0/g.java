package G0;

/** Stand-in: the billing client's options under their obfuscated name. */
public final class g {

    public final int a;

    public g(int a) {
        this.a = a;
    }
}
