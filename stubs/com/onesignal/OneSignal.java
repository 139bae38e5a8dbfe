package com.onesignal;

/*
 * Stand-in for the OneSignal push-notification SDK, whose dependencies are not served. It keeps
 * the program's start-up call; no push service is contacted, so it sends and receives nothing.
 */

import android.content.Context;
import android.util.Log;

public class OneSignal {

    private static final String TAG = "OneSignal";

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public void init() {
            Log.i(TAG, "push notifications are off for " + context.getPackageName());
        }
    }
}
