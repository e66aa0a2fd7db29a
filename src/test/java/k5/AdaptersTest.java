package k5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InterruptedIOException;
import java.util.Arrays;

import org.junit.Test;

/** The stream-backed and timeout-wrapped sink and source adapters. */
public class AdaptersTest {
    private static d_2 bufferOf(byte[] bytes) {
        d_2 buffer = new d_2();
        for (int i = 0; i < bytes.length; ) {
            k_2 segment = buffer.E(1);
            int n = Math.min(bytes.length - i, k_2.SIZE - segment.c);
            System.arraycopy(bytes, i, segment.a, segment.c, n);
            segment.c += n;
            buffer.i_2 += n;
            i += n;
        }
        return buffer;
    }

    private static byte[] bytesOf(d_2 buffer) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (buffer.h != null) {
            k_2 segment = buffer.h;
            do {
                out.write(segment.a, segment.b, segment.c - segment.b);
                segment = segment.f;
            } while (segment != buffer.h);
        }
        return out.toByteArray();
    }

    @Test
    public void bytesWrittenToAStreamReadBackTheSame() throws Exception {
        byte[] data = new byte[20000];
        Arrays.fill(data, (byte) 7);
        data[19999] = 9;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        b_2 sink = new b_2(stream, 1, new A0.b_2());
        d_2 source = bufferOf(data);
        sink.h(source, data.length);
        assertEquals(0, source.i_2);
        assertArrayEquals(data, stream.toByteArray());

        c_2 reader = new c_2(new ByteArrayInputStream(stream.toByteArray()), 1, new A0.b_2());
        d_2 back = new d_2();
        long total = 0;
        for (long n; (n = reader.C(back, 8192)) != -1; ) {
            total += n;
        }
        assertEquals(data.length, total);
        assertEquals(data.length, back.i_2);
        assertArrayEquals(data, bytesOf(back));
        assertEquals(-1, reader.C(back, 8192));
    }

    @Test
    public void aTimedOutCallThrowsTheTimeoutException() {
        o_2 timeout = new o_2();
        timeout.hasDeadline = true;
        timeout.deadlineNanoTime = System.nanoTime() - 1;
        b_2 sink = new b_2(timeout, 0, new b_2(new ByteArrayOutputStream(), 1, new A0.b_2()));
        InterruptedIOException e = assertThrows(InterruptedIOException.class, () -> sink.h(bufferOf(new byte[10]), 10));
        assertEquals("timeout", e.getMessage());
        c_2 source = new c_2(timeout, 0, new c_2(new ByteArrayInputStream(new byte[10]), 1, new A0.b_2()));
        assertThrows(InterruptedIOException.class, () -> source.C(new d_2(), 10));
    }
}
