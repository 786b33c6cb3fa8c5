package com.zendetra.authy.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zendetra.authy.R;
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper;
import com.zendetra.onetouch.models.ApprovalRequest;

import javax.inject.Inject;

/**
 * Posts the app's notifications, each on the channel of its kind (made on first use).
 */
public class NotificationHelper {
    public static final String PUSH_TYPE_APPROVAL_REQUEST = "approval_request";
    public static final String PUSH_TYPE_ALERT = "alert";

    static final String CHANNEL_APPROVAL_REQUEST = "approval_request";
    static final String CHANNEL_MESSAGE = "message";
    static final String CHANNEL_TOKENS = "tokens";

    private final Context context;
    private final NotificationManager notificationManager;

    @Inject
    public NotificationHelper(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }

    public void cancel(int id) {
        notificationManager.cancel(id);
    }

    /**
     * The channel of a notification that opens this intent: login requests have their own, every
     * other push is a message.
     */
    public String getChannelId(Intent intent) {
        if (PUSH_TYPE_APPROVAL_REQUEST.equals(intent.getStringExtra(PushNotificationOpenEventHelper.EXTRA_PUSH_TYPE))) {
            return channel(CHANNEL_APPROVAL_REQUEST, R.string.hit___channel_approval_requests, NotificationManager.IMPORTANCE_HIGH);
        }
        return channel(CHANNEL_MESSAGE, R.string.hit___channel_messages, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * A quiet notification with this text, for work that runs in the foreground.
     */
    public Notification createDefaultNotification(String text) {
        return new NotificationCompat.Builder(context, channel(CHANNEL_TOKENS, R.string.hit___channel_tokens, NotificationManager.IMPORTANCE_LOW))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .build();
    }

    /**
     * Tells of a new login request; tapping it opens the intent (the request's screen), marked as
     * opened from a push. A request keeps one notification however often it is told of.
     */
    public void notifyApprovalRequest(ApprovalRequest request, String accountName, Intent intent) {
        intent.putExtra(PushNotificationOpenEventHelper.EXTRA_PUSH_TYPE, PUSH_TYPE_APPROVAL_REQUEST)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = request.getUuid().hashCode();
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notify(id, new NotificationCompat.Builder(context, getChannelId(intent))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(accountName != null ? accountName : context.getString(R.string.app_name))
                .setContentText(request.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(request.getMessage()))
                .setColor(ContextCompat.getColor(context, R.color.primary))
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }

    private String channel(String id, int name, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(id) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(id, context.getString(name), importance));
        }
        return id;
    }
}
