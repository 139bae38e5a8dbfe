/*
 * Holds one shared set of executors, made lazily by getInstance() under the class lock. Background
 * and network work each go to their own three-thread pool, and mainThread posts commands to the
 * main looper. shutdown() detaches the instance first, so later callers get fresh pools while the
 * old ones finish their queues.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The program's executors: background work, network requests and the main thread. After
 * shutdown the next getInstance makes new ones.
 */
public class AppExecutors {
    private static AppExecutors instance;

    /**
     * Three threads, so at most three tasks run at once and the rest wait in the queue.
     */
    private final ExecutorService background = Executors.newFixedThreadPool(3);
    private final ExecutorService network = Executors.newFixedThreadPool(3);
    /**
     * Posts rather than runs, so a command given on the main thread still runs later.
     */
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor getExecutor() {
        return background;
    }

    public Executor networkIO() {
        return network;
    }

    public Executor mainThread() {
        return mainThread;
    }

    /**
     * Work already queued still runs.
     */
    public void shutdown() {
        // Clears the singleton only if it is still this instance, so shutting down an older
        // instance never drops a newer one.
        synchronized (AppExecutors.class) {
            if (instance == this) {
                instance = null;
            }
        }
        background.shutdown();
        network.shutdown();
    }
}
