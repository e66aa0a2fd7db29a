/*
 * Implements Sink in two modes chosen by h. Kind 0 forwards each call to a delegate sink inside an
 * AsyncTimeout and turns failures or expiry reported by exit() into timeout exceptions. Any other
 * kind copies buffer segments into an OutputStream, checking a plain Timeout before each segment.
 * Fields i and j hold different types in each mode, so timeout() and toString() pick the field by
 * kind.
 */
package okio;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

// Kind 0 wraps a sink (j) with an async timeout (i); any other kind writes to an OutputStream (i) under a timeout (j).
public final class TimeoutSink implements Sink {
    /**
     * Mode selector: 0 means AsyncTimeout wrapping, and any other value means OutputStream
     * writing.
     */
    public final int h;
    public final Object i;
    public final Object j;

    /**
     * Kind 0 expects an AsyncTimeout as target and a Sink as delegate; other kinds expect an
     * OutputStream and a Timeout. A mismatch shows up as a ClassCastException on first use.
     */
    public TimeoutSink(Object target, int kind, Object delegate) {
        this.h = kind;
        this.i = target;
        this.j = delegate;
    }

    @Override
    public final void close() throws IOException {
        int kind = this.h;
        Object delegate = this.j;
        Object target = this.i;
        switch (kind) {
            case 0:
                Sink sink = (Sink) delegate;
                AsyncTimeout timeout = (AsyncTimeout) target;
                timeout.getClass();
                try {
                    try {
                        sink.close();
                    } catch (IOException e) {
                        // When exit() returns true, the failure is rethrown as access$newTimeoutException(e) instead of the
                        // raw IOException.
                        throw timeout.exit() ? timeout.access$newTimeoutException(e) : e;
                    }
                } catch (Throwable t) {
                    // exit() runs on every exit path, including unchecked errors, before rethrowing.
                    timeout.exit();
                    throw t;
                }
                // Even a call that succeeds fails if exit() returns true afterwards.
                if (timeout.exit()) {
                    throw timeout.access$newTimeoutException(null);
                }
                return;
            default:
                ((OutputStream) target).close();
                return;
        }
    }

    @Override
    public final void flush() throws IOException {
        int kind = this.h;
        Object delegate = this.j;
        Object target = this.i;
        switch (kind) {
            case 0:
                Sink sink = (Sink) delegate;
                AsyncTimeout timeout = (AsyncTimeout) target;
                timeout.getClass();
                try {
                    try {
                        sink.flush();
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
                ((OutputStream) target).flush();
                return;
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        switch (this.h) {
            case 0:
                Intrinsics.checkNotNullParameter(source, "source");
                // Rejects a negative byteCount, or one larger than the buffer's size, before any
                // bytes move.
                OffsetChecks.checkOffsetAndCount(source.size(), 0L, byteCount);
                long remaining = byteCount;
                while (true) {
                    if (remaining <= 0) {
                        return;
                    }
                    Segment segment = source.head;
                    long toWrite = 0;
                    // Gather segments until about 64 KiB or the remaining count is reached.
                    while (true) {
                        Intrinsics.checkNotNull(segment);
                        // Trace with full 8192-byte segments and 100000 bytes remaining: sizes add
                        // up until the total reaches 65536 after 8 segments, so that chunk is
                        // 65536 bytes. With only 3000 remaining, the first segment already covers
                        // it and toWrite is clamped to 3000.
                        if (toWrite < 65536) {
                            toWrite += segment.limit - segment.pos;
                            if (toWrite >= remaining) {
                                toWrite = remaining;
                                break;
                            }
                            // Segments are linked through next.
                            segment = segment.next;
                        } else {
                            break;
                        }
                    }
                    Sink sink = (Sink) this.j;
                    AsyncTimeout timeout = (AsyncTimeout) this.i;
                    timeout.getClass();
                    try {
                        try {
                            // Each chunk is written under its own exit() check rather than one check
                            // for the whole byteCount.
                            sink.write(source, toWrite);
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
                    // The next pass rescans from source.head, which relies on the delegate having
                    // removed the written bytes from source.
                    remaining -= toWrite;
                }
            // Case 0 leaves only through return, so control never falls into this branch.
            default:
                Intrinsics.checkNotNullParameter(source, "source");
                OffsetChecks.checkOffsetAndCount(source.size(), 0L, byteCount);
                while (byteCount > 0) {
                    ((Timeout) this.j).throwIfReached();
                    Segment head = source.head;
                    Intrinsics.checkNotNull(head);
                    // Each pass writes at most what the head segment holds, e.g. 100 bytes left in
                    // the head with byteCount 500 writes 100 and continues with the next segment.
                    int count = (int) Math.min(byteCount, head.limit - head.pos);
                    ((OutputStream) this.i).write(head.data, head.pos, count);
                    int newPos = head.pos + count;
                    head.pos = newPos;
                    long written = count;
                    byteCount -= written;
                    // pos and the buffer size are adjusted by hand so the buffer no longer counts
                    // the bytes just written.
                    source.setSize$okio(source.size() - written);
                    // A fully drained head segment is unlinked and recycled.
                    if (newPos == head.limit) {
                        source.head = head.pop();
                        SegmentPool.recycle(head);
                    }
                }
                return;
        }
    }

    @Override
    public final Timeout timeout() {
        // Kind 0 keeps its AsyncTimeout in i, while other kinds keep their Timeout in j.
        return (Timeout) (this.h == 0 ? this.i : this.j);
    }

    public final String toString() {
        int kind = this.h;
        Object delegate = this.j;
        Object target = this.i;
        switch (kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((Sink) delegate) + ')';
            default:
                return "sink(" + ((OutputStream) target) + ')';
        }
    }
}
