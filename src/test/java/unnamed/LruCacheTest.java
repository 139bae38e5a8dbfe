/*
 * Checks LruCache's size accounting and eviction order through a subclass that sizes each string
 * by its length and records the key of every entry reported through entryRemoved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LruCacheTest {

    /** Sizes each value by its length and records what it evicts. */
    private static class StringCache extends LruCache<String, String> {
        final List<String> removed = new ArrayList<>();

        StringCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String value) {
            return value.length();
        }

        @Override
        protected void entryRemoved(String key, String oldValue) {
            removed.add(key);
        }
    }

    @Test
    public void evictsLeastRecentlyUsedFirst() {
        // Three two-character values fill the limit of 6. Reading a makes it recent, so adding d
        // evicts b, the least recently used, and the total stays at 6.
        StringCache cache = new StringCache(6);
        cache.put("a", "aa");
        cache.put("b", "bb");
        cache.put("c", "cc");
        cache.get("a");
        cache.put("d", "dd");
        assertEquals(List.of("b"), cache.removed);
        assertNull(cache.get("b"));
        assertEquals("aa", cache.get("a"));
        assertEquals(6, cache.getSize());
    }

    @Test
    public void keepsSizeAcrossReplaceRemoveAndTooLargeItems() {
        StringCache cache = new StringCache(5);
        cache.put("a", "aaa");
        // Replacing returns the old value and the size drops from 3 to 1; removing returns the
        // value and brings the size to 0.
        assertEquals("aaa", cache.put("a", "a"));
        assertEquals(1, cache.getSize());
        assertEquals("a", cache.remove("a"));
        assertEquals(0, cache.getSize());

        // A value as large as the whole limit of 5 is expected to be evicted at once and reported
        // to entryRemoved. The replace and remove above are not reported, since removed holds only
        // big.
        assertNull(cache.put("big", "12345"));
        assertNull(cache.get("big"));
        assertEquals(List.of("big"), cache.removed);
        assertEquals(0, cache.getSize());
    }
}
