package e4;

import java.nio.charset.StandardCharsets;

import k5.g_2;

/**
 * Encodes text as UTF-8 bytes.
 */
public final class u_2 {
    private u_2() {
    }

    public static g_2 g(String text) {
        return new g_2(text.getBytes(StandardCharsets.UTF_8));
    }
}
