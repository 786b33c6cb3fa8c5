package com.zendetra.authy.widget;

import android.util.SparseArray;

/**
 * Which row each placed widget shows opened (with its code); at most one a widget.
 */
public class WidgetMessages {

    private static final SparseArray<String> openedApps = new SparseArray<>();

    public static synchronized boolean isOpenedApp(String appId, int appWidgetId) {
        return appId != null && appId.equals(openedApps.get(appWidgetId));
    }

    public static synchronized void openApp(String appId, int appWidgetId) {
        openedApps.put(appWidgetId, appId);
    }

    public static synchronized void closeApp(int appWidgetId) {
        openedApps.remove(appWidgetId);
    }
}
