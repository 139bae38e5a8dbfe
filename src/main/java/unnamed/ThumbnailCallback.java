package unnamed;

/**
 * The steps of a ThumbnailTask: before and after on the main thread, the work in between off it.
 */
public interface ThumbnailCallback {
    void onPreExecute();

    void doInBackground();

    void onPostExecute();
}
