package k5;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A sink of bytes: h writes byteCount bytes from the head of source.
 */
public interface n_2 extends Closeable, Flushable {
    void h(d_2 source, long byteCount) throws IOException;
}
