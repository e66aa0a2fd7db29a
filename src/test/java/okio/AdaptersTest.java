/*
 * Tests the TimeoutSink and TimeoutSource adapters in two ways. Wrapped around java.io streams,
 * they must round-trip bytes exactly across several reads. Wrapped around another sink or source
 * under an AsyncTimeout, they must report an expired timeout as an InterruptedIOException.
 */
package okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The stream-backed and timeout-wrapped sink and source adapters. */
public class AdaptersTest {
    @Test
    public void bytesWrittenToAStreamReadBackTheSame() throws Exception {
        byte[] data = new byte[20000];
        Arrays.fill(data, (byte) 7);
        // The last byte differs, so a lost or reordered tail fails the comparison. At 20000 bytes
        // the data needs several 8192-byte reads.
        data[19999] = 9;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        TimeoutSink sink = new TimeoutSink(stream, 1, Timeout.NONE);
        Buffer source = new Buffer().write(data);
        sink.write(source, data.length);
        // The sink must consume everything it wrote from the source buffer.
        assertEquals(0, source.size());
        assertArrayEquals(data, stream.toByteArray());

        TimeoutSource reader = new TimeoutSource(new ByteArrayInputStream(stream.toByteArray()), 1, Timeout.NONE);
        Buffer back = new Buffer();
        long total = 0;
        // Each read returns the number of bytes moved into back, and -1 marks the end of the
        // stream.
        for (long n; (n = reader.read(back, 8192)) != -1; ) {
            total += n;
        }
        assertEquals(data.length, total);
        assertArrayEquals(data, back.readByteArray());
        // Reading again after the end must keep returning -1.
        assertEquals(-1, reader.read(back, 8192));
    }

    @Test
    public void aTimedOutCallThrowsTheTimeoutException() throws Exception {
        AsyncTimeout timeout = new AsyncTimeout();
        // A 1 ms limit is entered and then outslept by 200 ms, so it has expired before the
        // wrapped write runs.
        timeout.timeout(1, TimeUnit.MILLISECONDS);
        TimeoutSink sink = new TimeoutSink(timeout, 0, new TimeoutSink(new ByteArrayOutputStream(), 1, Timeout.NONE));
        timeout.enter();
        Thread.sleep(200);
        InterruptedIOException e = assertThrows(InterruptedIOException.class, () -> sink.write(new Buffer().write(new byte[10]), 10));
        assertEquals("timeout", e.getMessage());
        TimeoutSource source = new TimeoutSource(timeout, 0, new TimeoutSource(new ByteArrayInputStream(new byte[10]), 1, Timeout.NONE));
        timeout.enter();
        Thread.sleep(200);
        assertThrows(InterruptedIOException.class, () -> source.read(new Buffer(), 10));
    }
}
