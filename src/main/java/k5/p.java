package k5;

import java.io.Closeable;
import java.io.IOException;

/**
 * A source of bytes: C appends at most byteCount bytes to sink and returns how many, or -1 at the
 * end.
 */
public interface p extends Closeable {
    long C(d_2 sink, long byteCount) throws IOException;
}
