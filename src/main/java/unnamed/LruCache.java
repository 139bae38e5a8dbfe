/*
 * Holds key-value pairs up to a total weight of maxSize and evicts the least recently used entries
 * once the total goes over. Weights come from sizeOf, which is 1 by default, and subclasses may
 * override both it and entryRemoved, which runs for each evicted or rejected entry. Both get and
 * put update the recency order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    /**
     * The third argument turns on access order, so each get or put moves its key to the end and
     * the first entry in iteration is the least recently used.
     */
    private final LinkedHashMap<T, Y> cache = new LinkedHashMap<T, Y>(100, 0.75f, true);
    private int size = 0;
    private int maxSize;
    private final int initialSize;

    public LruCache(int maxSize) {
        this.initialSize = maxSize;
        this.maxSize = maxSize;
    }

    protected int sizeOf(Y object) {
        return 1;
    }

    protected void entryRemoved(T key, Y oldValue) {
    }

    public int getSize() {
        return size;
    }

    public Y get(T key) {
        return cache.get(key);
    }

    public Y put(T key, Y item) {
        // An item as heavy as the whole cache is rejected, not stored, and any existing entry for
        // the key is left untouched. With the default weight of 1 and maxSize 1, every put is
        // rejected.
        if (sizeOf(item) >= maxSize) {
            entryRemoved(key, item);
            return null;
        }

        Y result = cache.put(key, item);
        if (item != null) {
            size += sizeOf(item);
        }
        if (result != null) {
            size -= sizeOf(result);
        }

        trimToMaxSize();

        return result;
    }

    public Y remove(T key) {
        Y value = cache.remove(key);
        if (value != null) {
            size -= sizeOf(value);
        }
        return value;
    }

    public void evictAll() {
        trimToSize(0);
    }

    protected void trimToSize(int size) {
        while (this.size > size) {
            // The first entry is the least recently used one. For example, with maxSize 3 and a,
            // b, c then d put in, a is removed, unless a was read after c was put.
            Map.Entry<T, Y> last = cache.entrySet().iterator().next();
            final Y toRemove = last.getValue();
            this.size -= sizeOf(toRemove);
            final T key = last.getKey();
            cache.remove(key);
            entryRemoved(key, toRemove);
        }
    }

    private void trimToMaxSize() {
        trimToSize(maxSize);
    }

}
