/*
 * Wraps an InputStream that should deliver a known number of bytes. It fails with an IOException
 * if the stream ends before that many have arrived. Byte counts from array reads are added up in
 * bytesRead and checked when the wrapped stream returns -1.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {

    private final long expectedLength;
    private int bytesRead;

    public static InputStream wrap(InputStream other, long expectedLength) {
        return new ContentLengthInputStream(other, expectedLength);
    }

    ContentLengthInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // For example, an expected length of 100 with 30 read and 10 buffered underneath reports
        // 70. The long result is then cast to int.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        return recordRead(super.read());
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Goes through the three-argument read, so the byte count is recorded in only one place.
        return read(buffer, 0 /*start*/, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int start, int byteCount) throws IOException {
        return recordRead(super.read(buffer, start, byteCount));
    }

    private int recordRead(int result) throws IOException {
        if (result >= 0) {
            bytesRead += result;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }
        return result;
    }
}
