/*
 * Builds Base64 alphabets when the class loads, keeping the standard alphabet's UTF-8 bytes in
 * BASE64.
 */
package k5;

import okio.ByteString;

// Standard and URL-safe Base64 alphabets.
public abstract class a_2 {
    public static final byte[] BASE64;

    static {
        BASE64 = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").getData$okio();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
