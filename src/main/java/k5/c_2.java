package k5;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

// Kind 0 wraps a source (j) with an async timeout (i); any other kind reads from an InputStream (i) under a timeout (j).
public final class c_2 implements p {
    public final int h;
    public final Object i;
    public final Object j;

    public c_2(Object target, int kind, Object delegate) {
        this.h = kind;
        this.i = target;
        this.j = delegate;
    }

    @Override
    public final long C(d_2 sink, long byteCount) throws IOException {
        Object delegate = this.j;
        Object target = this.i;
        switch (this.h) {
            case 0:
                Intrinsics.checkNotNullParameter(sink, "sink");
                p source = (p) delegate;
                o_2 timeout = (o_2) target;
                // getClass() forces a null check on the timeout before the source is read.
                timeout.getClass();
                long bytesRead;
                try {
                    try {
                        bytesRead = source.C(sink, byteCount);
                    } catch (IOException e) {
                        // When O() returns true, the failure is rethrown as P(e) instead of the
                        // raw IOException.
                        throw timeout.O() ? timeout.P(e) : e;
                    }
                } catch (Throwable t) {
                    timeout.O();
                    throw t;
                }
                // A read that succeeded still fails if O() returns true afterwards.
                if (timeout.O()) {
                    throw timeout.P(null);
                }
                return bytesRead;
            default:
                Intrinsics.checkNotNullParameter(sink, "sink");
                // A zero count returns at once without touching the stream, and negative counts
                // throw.
                if (byteCount == 0) {
                    return 0L;
                }
                if (byteCount < 0) {
                    throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
                }
                try {
                    ((A0.b_2) delegate).K();
                    k_2 segment = sink.E(1);
                    // A read never exceeds the free room in the 8192-byte tail segment, e.g. c =
                    // 8000 allows at most 192 bytes.
                    int maxToCopy = (int) Math.min(byteCount, 8192 - segment.c);
                    int read = ((InputStream) target).read(segment.a, segment.c, maxToCopy);
                    // -1 from InputStream.read marks the end of the stream, and the buffer then
                    // stays unchanged in size.
                    if (read != -1) {
                        segment.c += read;
                        sink.i_2 += read;
                        return read;
                    }
                    // A tail segment that still holds data stays in the buffer at the end of the
                    // stream.
                    if (segment.b != segment.c) {
                        return -1L;
                    }
                    // An empty tail segment is unlinked from the buffer and passed to l_2.a.
                    sink.h = segment.a();
                    l_2.a(segment);
                    return -1L;
                } catch (AssertionError e) {
                    int unused = h_2.a;
                    String message = e.getMessage();
                    // Android reports some socket failures as an AssertionError.
                    if (e.getCause() == null || message == null || !b5.h_2.z(message, "getsockname failed")) {
                        throw e;
                    }
                    // Only an AssertionError with a cause and a message that passes the
                    // "getsockname failed" check becomes an IOException, and all others propagate
                    // unchanged.
                    throw new IOException(e);
                }
        }
    }

    @Override
    public final void close() throws IOException {
        int kind = this.h;
        Object delegate = this.j;
        Object target = this.i;
        switch (kind) {
            case 0:
                p source = (p) delegate;
                o_2 timeout = (o_2) target;
                timeout.getClass();
                try {
                    try {
                        // Closing goes through the same O() and P() handling as reading.
                        source.close();
                    } catch (IOException e) {
                        throw timeout.O() ? timeout.P(e) : e;
                    }
                } catch (Throwable t) {
                    timeout.O();
                    throw t;
                }
                if (timeout.O()) {
                    throw timeout.P(null);
                }
                return;
            default:
                ((InputStream) target).close();
                return;
        }
    }

    public final String toString() {
        int kind = this.h;
        Object delegate = this.j;
        Object target = this.i;
        switch (kind) {
            case 0:
                return "AsyncTimeout.source(" + ((p) delegate) + ')';
            default:
                return "source(" + ((InputStream) target) + ')';
        }
    }
}
