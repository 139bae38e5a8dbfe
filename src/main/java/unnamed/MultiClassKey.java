package unnamed;

/**
 * A wrapper class that wraps two {@link Class} objects and that implements hashCode and equals.
 */
public class MultiClassKey {
    /**
     * Both classes must be non-null before equals or hashCode is called.
     */
    private Class<?> first;
    private Class<?> second;

    /**
     * Empty constructor, call set to populate.
     */
    public MultiClassKey() {}

    public MultiClassKey(Class<?> first, Class<?> second) {
        set(first, second);
    }

    /**
     * Changing the fields changes hashCode, so don't call set on a key while it sits in a hash
     * map.
     */
    public void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        return first.equals(that.first) && second.equals(that.second);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }
}
