package com.zendetra.authy.util;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;

import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.lock.LockManager;

import java.lang.ref.WeakReference;

public final class ActivityHelper {

    private static Application applicationContext;
    /**
     * The activity the PIN screen was last started for, while the app stays locked.
     */
    private static WeakReference<Activity> askedPinFor = new WeakReference<>(null);

    private ActivityHelper() {
    }

    public static void setApplicationContext(Application application) {
        applicationContext = application;
    }

    /**
     * Starts the PIN screen over the activity when the app is locked. The lifecycle callbacks call
     * this several times for one creation or resume, so the screen is started once per activity
     * until the app is unlocked.
     */
    public static void askPinIfNeeded(Activity activity, LockManager lockManager, boolean enableUpButtonNavigation) {
        if (!lockManager.mustAskToken()) {
            askedPinFor.clear();
            return;
        }
        if (askedPinFor.get() == activity) return;
        askedPinFor = new WeakReference<>(activity);
        activity.startActivity(PinActivity.getIntent(activity, enableUpButtonNavigation));
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
    }

    /**
     * Runs on the main thread of the application context set before.
     */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(applicationContext.getMainLooper()).post(runnable);
    }
}
