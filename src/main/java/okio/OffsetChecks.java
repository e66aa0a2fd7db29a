package okio;

/**
 * okio's checkOffsetAndCount, which Java cannot name: checks that byteCount bytes from offset lie
 * within size.
 */
final class OffsetChecks {
    private OffsetChecks() {
    }

    static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
