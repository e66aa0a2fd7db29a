package k5;

/**
 * A buffer of bytes held in a circle of segments: h is the head, i_2 the number of bytes.
 */
public final class d_2 {
    public k_2 h;
    public long i_2;

    /**
     * Returns the tail segment if it has room for minimumCapacity more bytes, else links a new one.
     */
    public final k_2 E(int minimumCapacity) {
        if (h == null) {
            k_2 segment = new k_2();
            segment.f = segment;
            segment.g = segment;
            h = segment;
            return segment;
        }
        k_2 tail = h.g;
        if (tail.c + minimumCapacity > k_2.SIZE) {
            k_2 segment = new k_2();
            segment.g = tail;
            segment.f = tail.f;
            tail.f.g = segment;
            tail.f = segment;
            return segment;
        }
        return tail;
    }
}
