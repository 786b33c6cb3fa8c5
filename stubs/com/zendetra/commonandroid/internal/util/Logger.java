// Stand-in for the maker's commonandroid library (not served by any registry): its logger.
package com.zendetra.commonandroid.internal.util;

import android.util.Log;

import com.zendetra.commonandroid.external.LogAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library's log: every exception it logs goes to logcat and to each registered adapter.
 */
public final class Logger {
    private static final String TAG = "commonandroid";
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void clearAdapters() {
        adapters.clear();
    }

    public static void logException(Exception exception) {
        Log.e(TAG, exception.getMessage(), exception);
        for (LogAdapter adapter : adapters) {
            adapter.logException(exception);
        }
    }
}
