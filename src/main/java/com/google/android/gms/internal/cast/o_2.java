package com.google.android.gms.internal.cast;

/**
 * Checks that byteCount bytes from offset lie within size.
 */
public final class o_2 {
    private o_2() {
    }

    public static void h(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
