package k5;

import e4.u_2;

// Standard and URL-safe Base64 alphabets.
public abstract class a_2 {
    /**
     * Bytes of the standard alphabet, indexed by 6-bit value.
     */
    public static final byte[] a;

    static {
        g_2 companion = g_2.k;
        a = u_2.g("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").h;
        u_2.g("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
