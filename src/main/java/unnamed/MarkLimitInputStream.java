/*
 * Makes the end of a mark's read limit look like the end of the stream. Any further reads cannot
 * then run past the point where reset can still return. mark records the limit, and read and skip
 * are clamped to it and subtract what they consume. reset removes the limit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkLimitInputStream extends FilterInputStream {
    /**
     * MARK_LESS_THAN_ZERO means no mark is active, so reads pass through unclamped.
     */
    private int markLimit = MARK_LESS_THAN_ZERO;

    /**
     * Signals that there is no mark.
     */
    private static final int MARK_LESS_THAN_ZERO = Integer.MIN_VALUE;

    public MarkLimitInputStream(InputStream in) {
        super(in);
    }

    @Override
    public void mark(int readLimit) {
        super.mark(readLimit);
        markLimit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int result = super.read();
        consume(1);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // For example, after mark(10), a read asking for 8 gets up to 8 and leaves 2. The next
        // request for 8 is cut to 2, and after that the limit is 0 and read returns -1.
        byteCount = (int) clampToLimit(byteCount);
        if (byteCount == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, byteCount);
        consume(result);
        return result;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        markLimit = MARK_LESS_THAN_ZERO;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        if (byteCount == -1) {
            return -1;
        }
        long result = super.skip(byteCount);
        consume(result);
        return result;
    }

    @Override
    public int available() throws IOException {
        return markLimit == MARK_LESS_THAN_ZERO
                ? super.available() : Math.min(markLimit, super.available());
    }

    /**
     * A result of -1 here means the limit is used up. Any other result is the request, cut down to
     * the remaining limit while a mark is active.
     */
    private long clampToLimit(long byteCount) {
        if (markLimit == 0) {
            return -1;
        } else if (markLimit != MARK_LESS_THAN_ZERO && byteCount > markLimit) {
            byteCount = markLimit;
        }
        return byteCount;
    }


    private void consume(long byteCount) {
        if (markLimit != MARK_LESS_THAN_ZERO && byteCount != -1) {
            markLimit -= byteCount;
        }
    }
}
