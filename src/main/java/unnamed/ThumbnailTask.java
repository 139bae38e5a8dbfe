/*
 * Adapts AsyncTask to a ThumbnailCallback: each of the three AsyncTask steps forwards to the
 * matching callback method, so the callback holds all the work and the task only supplies the
 * threads.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Runs a ThumbnailCallback's work off the main thread.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, Void> {
    private final ThumbnailCallback callback;

    public ThumbnailTask(ThumbnailCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        callback.doInBackground();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onPostExecute();
    }
}
