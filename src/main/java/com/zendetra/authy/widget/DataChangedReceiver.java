/*
 * Tells every placed instance of the token widget that its list data changed, which makes each
 * list call its factory's onDataSetChanged. Any failure while finding or notifying widgets is
 * logged and printed rather than thrown.
 */
package com.zendetra.authy.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.R;
import com.zendetra.authy.util.Log;

public class DataChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppWidgetManager appWidgetManager = getAppWidgetManager(context);

            // With no placed widgets, the id array is empty and no list is refreshed.
            appWidgetManager.notifyAppWidgetViewDataChanged(getAppWidgetIds(context),
                    R.id.listViewWidgetsApps);
        } catch (Exception e) {
            Log.logException(e);
            e.printStackTrace();
        }
    }

    public AppWidgetManager getAppWidgetManager(Context context) {
        return AppWidgetManager.getInstance(context.getApplicationContext());
    }

    public int[] getAppWidgetIds(Context context) {
        AppWidgetManager appWidgetManager = getAppWidgetManager(context);
        // Ids are looked up for this provider class only, so other widget types are not notified.
        ComponentName widgetProviderComponent = new ComponentName(context, AuthyWidgetProvider.class);

        return appWidgetManager.getAppWidgetIds(widgetProviderComponent);
    }
}
