package okio;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Kind 0 wraps a source (j) with an async timeout (i); any other kind reads from an InputStream (i) under a timeout (j).
public final class TimeoutSource implements Source {
    public final int h;
    public final Object i;
    public final Object j;

    public TimeoutSource(Object target, int kind, Object delegate) {
        this.h = kind;
        this.i = target;
        this.j = delegate;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        Object delegate = this.j;
        Object target = this.i;
        switch (this.h) {
            case 0:
                Intrinsics.checkNotNullParameter(sink, "sink");
                Source source = (Source) delegate;
                AsyncTimeout timeout = (AsyncTimeout) target;
                // getClass() forces a null check on the timeout before the source is read.
                timeout.getClass();
                long bytesRead;
                try {
                    try {
                        bytesRead = source.read(sink, byteCount);
                    } catch (IOException e) {
                        // When exit() returns true, the failure is rethrown as access$newTimeoutException(e) instead of the
                        // raw IOException.
                        throw timeout.exit() ? timeout.access$newTimeoutException(e) : e;
                    }
                } catch (Throwable t) {
                    timeout.exit();
                    throw t;
                }
                // A read that succeeded still fails if exit() returns true afterwards.
                if (timeout.exit()) {
                    throw timeout.access$newTimeoutException(null);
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
                    ((Timeout) delegate).throwIfReached();
                    Segment segment = sink.writableSegment$okio(1);
                    // A read never exceeds the free room in the 8192-byte tail segment, e.g. limit =
                    // 8000 allows at most 192 bytes.
                    int maxToCopy = (int) Math.min(byteCount, Segment.SIZE - segment.limit);
                    int read = ((InputStream) target).read(segment.data, segment.limit, maxToCopy);
                    // -1 from InputStream.read marks the end of the stream, and the buffer then
                    // stays unchanged in size.
                    if (read != -1) {
                        segment.limit += read;
                        sink.setSize$okio(sink.size() + read);
                        return read;
                    }
                    // A tail segment that still holds data stays in the buffer at the end of the
                    // stream.
                    if (segment.pos != segment.limit) {
                        return -1L;
                    }
                    // An empty tail segment is unlinked from the buffer and recycled.
                    sink.head = segment.pop();
                    SegmentPool.recycle(segment);
                    return -1L;
                } catch (AssertionError e) {
                    String message = e.getMessage();
                    // Android reports some socket failures as an AssertionError.
                    if (e.getCause() == null || message == null || !StringsKt.contains(message, "getsockname failed", false)) {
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
                Source source = (Source) delegate;
                AsyncTimeout timeout = (AsyncTimeout) target;
                timeout.getClass();
                try {
                    try {
                        // Closing goes through the same exit() and access$newTimeoutException() handling as reading.
                        source.close();
                    } catch (IOException e) {
                        throw timeout.exit() ? timeout.access$newTimeoutException(e) : e;
                    }
                } catch (Throwable t) {
                    timeout.exit();
                    throw t;
                }
                if (timeout.exit()) {
                    throw timeout.access$newTimeoutException(null);
                }
                return;
            default:
                ((InputStream) target).close();
                return;
        }
    }

    @Override
    public final Timeout timeout() {
        return (Timeout) (this.h == 0 ? this.i : this.j);
    }

    public final String toString() {
        int kind = this.h;
        Object delegate = this.j;
        Object target = this.i;
        switch (kind) {
            case 0:
                return "AsyncTimeout.source(" + ((Source) delegate) + ')';
            default:
                return "source(" + ((InputStream) target) + ')';
        }
    }
}
