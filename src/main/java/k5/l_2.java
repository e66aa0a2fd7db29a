package k5;

/**
 * Takes back segments that a buffer no longer holds.
 */
public final class l_2 {
    private l_2() {
    }

    public static void a(k_2 segment) {
        segment.f = null;
        segment.g = null;
        segment.b = 0;
        segment.c = 0;
    }
}
