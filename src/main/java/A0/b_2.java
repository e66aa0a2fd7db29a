package A0;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A deadline for I/O: K() throws once it is reached or the thread is interrupted.
 */
public class b_2 {
    public boolean hasDeadline;
    public long deadlineNanoTime;

    public final void K() throws IOException {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
