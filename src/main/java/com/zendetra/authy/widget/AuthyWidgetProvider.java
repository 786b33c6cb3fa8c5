/*
 * Handles the home-screen widget's broadcasts. onUpdate gives each placed widget a list adapter
 * backed by AuthyWidgetService and a click template that sends row clicks back here as broadcasts.
 * onReceive acts only on broadcasts that carry both an action and EXTRA_APP_ID. It records the
 * open row in WidgetMessages, a static map keyed by widget id, or copies a code to the clipboard,
 * or starts UnlockWidgetActivity while LockManager asks for the unlock. After an open or a close,
 * it makes the list reload; onDeleted drops the open row of removed widgets.
 */
package com.zendetra.authy.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.UnlockWidgetActivity;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Log;

import javax.inject.Inject;

/**
 * The home-screen widget: a list of the accounts; a row opens to show its code, which can be copied,
 * and closes. While the app is locked, a row asks for the unlock first.
 */
public class AuthyWidgetProvider extends AbstractAuthyWidgetProvider {

    /**
     * These are the three actions onReceive tells apart; EXTRA_APP_ID names the account row that
     * the action applies to.
     */
    public static final String ACTION_OPEN_APP = "com.zendetra.authy.widget.OPEN_APP";
    public static final String ACTION_COPY_PASTE = "com.zendetra.authy.widget.COPY_PASTE";
    public static final String ACTION_CLOSE_APP = "com.zendetra.authy.widget.CLOSE_APP";
    public static final String EXTRA_APP_ID = "com.zendetra.authy.widget.APP_ID";

    /**
     * Because this field is declared again here, it hides the superclass field of the same name,
     * and the injector gives each of the two fields its own value.
     */
    @Inject
    AnalyticsController analyticsController;

    /**
     * In onReceive, this decides whether open and copy must go through UnlockWidgetActivity first.
     */
    @Inject
    LockManager lockManager;

    /**
     * The intent sets only the action and the app id, the two values that onReceive checks, and
     * names no component.
     */
    public static Intent getOpenAppIntent(String appId) {
        return new Intent(ACTION_OPEN_APP).putExtra(EXTRA_APP_ID, appId);
    }

    public static Intent getCopyPasteIntent(String appId) {
        return new Intent(ACTION_COPY_PASTE).putExtra(EXTRA_APP_ID, appId);
    }

    public static Intent getCloseAppIntent(String appId) {
        return new Intent(ACTION_CLOSE_APP).putExtra(EXTRA_APP_ID, appId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs on each broadcast, ahead of everything else, so lockManager is set before
        // it is read below.
        Authy.getDiComponent(context).inject(this);
        super.onReceive(context, intent);

        String action = intent.getAction();
        String appId = intent.getStringExtra(EXTRA_APP_ID);
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // A broadcast lacking either value gets nothing beyond super.onReceive. When the widget id
        // extra is absent, appWidgetId falls back to INVALID_APPWIDGET_ID.
        if (appId == null || action == null) return;

        // Close is checked before the lock, so a row can be closed while the app is locked. Any
        // other action that carries an app id, unknown ones included, meets the lock check first.
        if (ACTION_CLOSE_APP.equals(action)) {
            WidgetMessages.closeApp(appWidgetId);
            sendEvent(EventType.WIDGET_TOKEN_CLOSED);
        } else if (lockManager.mustAskToken()) {
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
            // context such as this receiver's.
            context.startActivity(new Intent(context, UnlockWidgetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        } else if (ACTION_OPEN_APP.equals(action)) {
            WidgetMessages.openApp(appId, appWidgetId);
            sendEvent(EventType.WIDGET_TOKEN_OPENED);
        } else if (ACTION_COPY_PASTE.equals(action)) {
            // Copy leaves the list unchanged, so every path in this branch returns before the
            // refresh. When findApp gives null, nothing is copied; when getOtp throws, the
            // exception is logged and no copied event is sent.
            Token token = findApp(appId);
            if (token == null) return;
            try {
                ActivityHelper.copyToClipboard(token.getOtp(), context);
                sendEvent(EventType.WIDGET_TOKEN_COPIED);
            } catch (CryptoException e) {
                Log.logException(e);
            }
            return;
        } else {
            return;
        }
        // Only close and open reach this call; it reloads the list so the row redraws as closed or
        // opened.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.listViewWidgetsApps);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Each widget id gets its own adapter intent, and the widget id extra alone would not
            // tell two of them apart, because intent equality ignores extras.
            Intent serviceIntent = new Intent(context, AuthyWidgetService.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // One adapter a widget: the data makes each intent distinct.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            views.setRemoteAdapter(R.id.listViewWidgetsApps, serviceIntent);
            // The empty view is shown in place of the list while the adapter has no rows.
            views.setEmptyView(R.id.listViewWidgetsApps, R.id.widgetEmptyView);

            Intent template = new Intent(context, AuthyWidgetProvider.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The template has no action or app id, so a click must add both before onReceive
            // acts, which needs a mutable PendingIntent. With appWidgetId as the request code
            // there is one PendingIntent for each widget, and FLAG_UPDATE_CURRENT replaces the
            // extras of one that already exists.
            views.setPendingIntentTemplate(R.id.listViewWidgetsApps, PendingIntent.getBroadcast(context, appWidgetId,
                    template, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // The open row of each removed widget is cleared from WidgetMessages, whose static map
        // would otherwise keep that widget id.
        for (int appWidgetId : appWidgetIds) WidgetMessages.closeApp(appWidgetId);
    }
}
