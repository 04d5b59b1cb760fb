package com.welraria.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工具类
 */
public final class ThreadUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }

    /**
     * Names the threads "name-1", "name-2" ...
     */
    public static ThreadFactory createThreadFactory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> new Thread(runnable, name + "-" + count.incrementAndGet());
    }

    public static void exec(Executor executor, Runnable task) {
        executor.execute(task);
    }

    /**
     * Runs the task at once when called on the main thread, else posts it there.
     */
    public static void execInUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    /**
     * Always posts the task to the main thread.
     */
    public static void postOnMainThread(Runnable task) {
        MAIN_HANDLER.post(task);
    }
}
