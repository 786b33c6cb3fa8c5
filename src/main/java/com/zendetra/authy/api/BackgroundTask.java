package com.zendetra.authy.api;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.zendetra.authy.api.callbacks.DefaultCallback;

import java.util.concurrent.Executor;

/**
 * Work that runs off the main thread. execute() calls run() on a background executor and hands its
 * result to the callback's onSuccess, or what it threw to onFail, on the main thread. run() may
 * also be called directly to do the work on the caller's thread.
 */
public abstract class BackgroundTask<T> {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final DefaultCallback<T> callback;

    public BackgroundTask(DefaultCallback<T> callback) {
        this.callback = callback;
    }

    public abstract T run() throws Exception;

    public void execute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void executeOnExecutor(Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = BackgroundTask.this.run();
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(e);
                        }
                    });
                }
            }
        });
    }
}
