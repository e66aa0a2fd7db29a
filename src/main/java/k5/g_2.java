package k5;

/**
 * Immutable bytes: h holds them.
 */
public final class g_2 {
    public static final g_2 k = new g_2(new byte[0]);

    public final byte[] h;

    public g_2(byte[] data) {
        this.h = data;
    }
}
