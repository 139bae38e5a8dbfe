package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public final class Util {

    private Util() {
    }

    /**
     * An unsynchronized queue with room for size items before it grows; callers that share it
     * hold its lock.
     */
    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<T>(size);
    }
}
