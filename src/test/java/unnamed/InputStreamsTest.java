/*
 * Unit tests for the stream wrappers ContentLengthInputStream, MarkLimitInputStream and
 * PooledExceptionInputStream, and for TimeFormatter, run without Robolectric. Each test feeds
 * zero-filled byte arrays or a stream that always throws, and checks exact counts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamsTest {

    /**
     * Zero-filled stream of count bytes; only its length matters.
     */
    private static InputStream bytes(int count) {
        return new ByteArrayInputStream(new byte[count]);
    }

    @Test
    public void contentLengthFailsOnShortStreamOnly() throws IOException {
        // Five bytes are declared but three are supplied. The first read returns the 3, and the
        // next read throws an error naming the expected 5 instead of returning -1.
        InputStream shortStream = ContentLengthInputStream.wrap(bytes(3), 5);
        assertEquals(3, shortStream.read(new byte[10]));
        try {
            shortStream.read(new byte[10]);
            fail("a stream shorter than its length must fail");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("expected: 5"));
        }

        InputStream whole = ContentLengthInputStream.wrap(bytes(5), 5);
        assertEquals(5, whole.read(new byte[10]));
        assertEquals(-1, whole.read());
    }

    @Test
    public void markLimitBoundsReadsUntilReset() throws IOException {
        // After mark(10), reads are capped at 10 bytes: 6 and then 4 of a 64-byte request, then
        // -1, and skip also reports -1.
        MarkLimitInputStream in = new MarkLimitInputStream(new BufferedInputStream(bytes(100)));
        in.mark(10);
        assertEquals(10, in.available());
        assertEquals(6, in.read(new byte[6]));
        assertEquals(4, in.read(new byte[64]));
        assertEquals(-1, in.read());
        assertEquals(-1, in.skip(1));

        // Reset lifts the cap: 64 bytes are read, then skipping 50 moves only the 36 left of 100.
        in.reset();
        assertEquals(64, in.read(new byte[64]));
        assertEquals(36, in.skip(50));
    }

    @Test
    public void pooledStreamStoresErrorsAndComesBackClean() throws IOException {
        final IOException failure = new IOException("broken");
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }

            @Override
            public long skip(long n) throws IOException {
                throw failure;
            }
        };
        // The wrapper swallows the failure: read gives -1, skip gives 0, and the exception is kept
        // for getException.
        PooledExceptionInputStream in = PooledExceptionInputStream.obtain(failing);
        assertEquals(-1, in.read());
        assertEquals(0, in.skip(4));
        assertSame(failure, in.getException());

        // Release returns the instance to the pool; obtain hands back that same object with the
        // exception cleared and the new source attached.
        in.release();
        PooledExceptionInputStream again = PooledExceptionInputStream.obtain(bytes(2));
        assertSame(in, again);
        assertNull(again.getException());
        assertEquals(2, again.read(new byte[4]));
    }

    @Test
    public void formatsDurationWithAndWithoutHours() {
        // Input is milliseconds and partial seconds are dropped, so 7999 gives 7 seconds; hours
        // appear only when present, so 3725000 is 1 h 2 m 5 s, and 360000000 shows 100 hours
        // without a cap.
        assertEquals("00:07", TimeFormatter.formatDuration(7999));
        assertEquals("01:05", TimeFormatter.formatDuration(65000));
        assertEquals("01:02:05", TimeFormatter.formatDuration(3725000));
        assertEquals("100:00:00", TimeFormatter.formatDuration(360000000L));
    }
}
