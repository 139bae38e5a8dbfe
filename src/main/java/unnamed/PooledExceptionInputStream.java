/*
 * Wraps another InputStream and turns IOExceptions from read and skip into end-of-stream or
 * zero-skip results. The exception is kept for the caller to fetch with getException. Instances
 * are reused: obtain takes one from a shared queue or creates one, and release clears it and puts
 * it back. available, close, mark and reset still throw, and any use after release fails because
 * wrapped is then null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * A pooled input stream that records read errors instead of throwing them.
 */
public class PooledExceptionInputStream extends InputStream {
    private static final Queue<PooledExceptionInputStream> POOL = Util.createQueue(0);

    private InputStream wrapped;
    private IOException exception;

    public static PooledExceptionInputStream obtain(InputStream wrapped) {
        PooledExceptionInputStream result;
        // Only the queue operations are locked. The instance taken out belongs to one caller until
        // it calls release.
        synchronized (POOL) {
            result = POOL.poll();
        }
        if (result == null) {
            result = new PooledExceptionInputStream();
        }
        result.setWrapped(wrapped);
        return result;
    }

    PooledExceptionInputStream() {
    }

    void setWrapped(InputStream wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            // Only the latest failure is kept, and a later failing call overwrites it. A -1 here
            // looks like a normal end of stream, so callers must check getException.
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            // A failed skip reports 0 bytes skipped, not -1.
            return 0;
        }
    }

    @Override
    public int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    public IOException getException() {
        return exception;
    }

    /**
     * Each call offers the instance to the pool again, so it should be called once per obtain and
     * the stream not touched afterwards.
     */
    public void release() {
        exception = null;
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }
}
