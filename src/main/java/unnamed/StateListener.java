package unnamed;

/**
 * Told what happens in the toolbar's search view: opened (onStart), closed (onStop), text typed
 * (onStartItem) and a query submitted (onStopItem).
 */
public interface StateListener {
    void onStart();

    void onStop();

    void onStartItem(String item);

    void onStopItem(String item);
}
