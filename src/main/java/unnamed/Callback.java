package unnamed;

/**
 * Told when a piece of work is done; it may be told on a background thread.
 */
public interface Callback {
    void onComplete();
}
