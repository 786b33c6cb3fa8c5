/*
 * Turns a push payload carrying an alert key into a visible notification. matches selects payloads
 * by that key, and execute picks an id, builds the notification and hands both to
 * NotificationHelper. Tapping the notification broadcasts the original payload, plus the id, to
 * PushNotificationReceiver.
 */
package com.zendetra.authy.models.push.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zendetra.authy.R;
import com.zendetra.authy.receivers.PushNotificationReceiver;
import com.zendetra.authy.util.NotificationHelper;

public class AlertMessageHandler implements PushMessageHandler {

    private Context context;
    private NotificationHelper notificationHelper;

    public AlertMessageHandler(Context context, NotificationHelper notificationHelper) {
        this.context = context;
        this.notificationHelper = notificationHelper;
    }

    @Override
    public boolean matches(Bundle bundle) {
        return bundle.containsKey("alert");
    }

    @Override
    public void execute(Bundle bundle) {
        // The id is the current time in milliseconds cast to int, which keeps only its low 32
        // bits; alerts posted in different milliseconds get different ids.
        int notificationId = (int) System.currentTimeMillis();
        Notification notification = getNotification(context, bundle, notificationId);
        notificationHelper.notify(notificationId, notification);
    }

    private Notification getNotification(Context context, Bundle bundle, int notificationId) {
        // Writing the id into the caller's bundle puts it in the intent extras, so the receiver
        // can tell which notification fired.
        bundle.putInt("notification_id", notificationId);
        Intent intent = new Intent(context, PushNotificationReceiver.class);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent and
        // replaces its extras with these; FLAG_IMMUTABLE stops other apps from filling in the
        // intent.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String alert = bundle.getString("alert");
        // The notification channel is chosen by the helper from the intent just built.
        return new NotificationCompat.Builder(context, notificationHelper.getChannelId(intent))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setContentText(alert)
                .setColor(context.getResources().getColor(R.color.primary))
                .setContentIntent(pending)
                .setTicker(alert)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .build();
    }
}
