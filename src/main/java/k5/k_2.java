package k5;

/**
 * A segment of a buffer: bytes a[b..c) are readable; f and g link the buffer's segments in a
 * circle.
 */
public final class k_2 {
    public static final int SIZE = 8192;

    public final byte[] a = new byte[SIZE];
    public int b;
    public int c;
    public k_2 f;
    public k_2 g;

    /**
     * Unlinks this segment and returns the one after it, or null if it was the only one.
     */
    public final k_2 a() {
        k_2 next = f != this ? f : null;
        g.f = f;
        f.g = g;
        f = null;
        g = null;
        return next;
    }
}
