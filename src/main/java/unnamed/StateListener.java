package unnamed;

/**
 * Told what happens in the toolbar's search view: opened, closed, text typed and a query
 * submitted.
 */
public interface StateListener {
    void onSearchOpened();

    void onSearchClosed();

    void onQueryChanged(String query);

    void onQuerySubmitted(String query);
}
