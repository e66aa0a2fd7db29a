package k5;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

// Kind 0 wraps a sink (j) with an async timeout (i); any other kind writes to an OutputStream (i) under a timeout (j).
public final class b_2 implements n_2 {
    public final int h;
    public final Object i;
    public final Object j;

    public b_2(Object target, int kind, Object delegate) {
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
                n_2 sink = (n_2) delegate;
                o_2 timeout = (o_2) target;
                // getClass() forces a null check on the timeout before the sink is touched.
                timeout.getClass();
                try {
                    try {
                        sink.close();
                    } catch (IOException e) {
                        // When O() returns true, the failure is rethrown as P(e) instead of the
                        // raw IOException.
                        throw timeout.O() ? timeout.P(e) : e;
                    }
                } catch (Throwable t) {
                    // O() runs on every exit path, including unchecked errors, before rethrowing.
                    timeout.O();
                    throw t;
                }
                // Even a call that succeeds fails if O() returns true afterwards.
                if (timeout.O()) {
                    throw timeout.P(null);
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
                n_2 sink = (n_2) delegate;
                o_2 timeout = (o_2) target;
                timeout.getClass();
                try {
                    try {
                        sink.flush();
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
                ((OutputStream) target).flush();
                return;
        }
    }

    @Override
    public final void h(d_2 source, long byteCount) throws IOException {
        switch (this.h) {
            case 0:
                Intrinsics.checkNotNullParameter(source, "source");
                com.google.android.gms.internal.cast.o_2.h(source.i_2, 0L, byteCount);
                // remaining counts down to zero, and each pass writes one chunk of up to about 64
                // KiB.
                long remaining = byteCount;
                while (true) {
                    if (remaining <= 0) {
                        return;
                    }
                    k_2 segment = source.h;
                    long toWrite = 0;
                    // Gather segments until about 64 KiB or the remaining count is reached.
                    while (true) {
                        Intrinsics.checkNotNull(segment);
                        // The cap is checked before each segment is added, so one chunk can go
                        // past 64 KiB by up to one segment, e.g. 60000 + 8192 = 68192 bytes.
                        if (toWrite < 65536) {
                            toWrite += segment.c - segment.b;
                            // A chunk never exceeds the bytes still requested, even if the last
                            // segment holds more.
                            if (toWrite >= remaining) {
                                toWrite = remaining;
                                break;
                            }
                            // Segments are linked through f.
                            segment = segment.f;
                        } else {
                            break;
                        }
                    }
                    n_2 sink = (n_2) this.j;
                    o_2 timeout = (o_2) this.i;
                    timeout.getClass();
                    try {
                        try {
                            // Each chunk is written under its own O() check rather than one check
                            // for the whole byteCount.
                            sink.h(source, toWrite);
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
                    remaining -= toWrite;
                }
            default:
                Intrinsics.checkNotNullParameter(source, "source");
                com.google.android.gms.internal.cast.o_2.h(source.i_2, 0L, byteCount);
                while (byteCount > 0) {
                    ((A0.b_2) this.j).K();
                    k_2 head = source.h;
                    Intrinsics.checkNotNull(head);
                    // At most one segment is written per pass, and a partial segment is written
                    // when byteCount ends inside it.
                    int count = (int) Math.min(byteCount, head.c - head.b);
                    ((OutputStream) this.i).write(head.a, head.b, count);
                    int newPos = head.b + count;
                    // Advancing the read position and shrinking the source size together keeps the
                    // buffer consistent.
                    head.b = newPos;
                    long written = count;
                    byteCount -= written;
                    source.i_2 -= written;
                    // A fully drained head segment is unlinked and passed to l_2.a.
                    if (newPos == head.c) {
                        source.h = head.a();
                        l_2.a(head);
                    }
                }
                return;
        }
    }

    public final String toString() {
        int kind = this.h;
        Object delegate = this.j;
        Object target = this.i;
        switch (kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((n_2) delegate) + ')';
            default:
                return "sink(" + ((OutputStream) target) + ')';
        }
    }
}
