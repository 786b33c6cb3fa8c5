/*
 * Base for widget providers that sends an analytics event when the first widget is added and when
 * the last is removed, and finds a visible account by id.
 */
package com.zendetra.authy.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;

import javax.inject.Inject;

/**
 * The widget's base: the accounts it lists and the events it sends.
 */
public abstract class AbstractAuthyWidgetProvider extends AppWidgetProvider {

    /**
     * Null until injection runs, which must happen before any method below is called.
     */
    @Inject
    TokensCollection tokensCollection;

    @Inject
    AnalyticsController analyticsController;

    @Override
    public void onEnabled(Context context) {
        sendEvent(EventType.WIDGET_ADDED);
    }

    @Override
    public void onDisabled(Context context) {
        sendEvent(EventType.WIDGET_REMOVED);
    }

    protected void sendEvent(EventType type) {
        analyticsController.sendWidgetEvent(EventFactory.createEvent(type));
    }

    /**
     * The visible account with this id, or null.
     */
    protected Token findApp(String appId) {
        // Blocks the caller to load the collection before searching its visible accounts, so
        // hidden accounts never match.
        tokensCollection.loadSync();
        for (Token token : tokensCollection.getVisibleApps()) {
            if (token.getId().equals(appId)) return token;
        }
        return null;
    }
}
