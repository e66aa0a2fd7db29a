package k5;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A timeout checked around each call: O() tells whether the deadline passed, P turns that into
 * the timeout exception.
 */
public class o_2 extends A0.b_2 {

    public final boolean O() {
        return hasDeadline && System.nanoTime() - deadlineNanoTime >= 0;
    }

    public final IOException P(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
