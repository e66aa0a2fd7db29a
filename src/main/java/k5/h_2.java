package k5;

/**
 * Holds the value that c_2 reads before it wraps a socket's AssertionError.
 */
public final class h_2 {
    public static int a;

    private h_2() {
    }
}
