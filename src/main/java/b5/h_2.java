package b5;

/**
 * Text search.
 */
public final class h_2 {
    private h_2() {
    }

    public static boolean z(String text, String other) {
        return text.contains(other);
    }
}
