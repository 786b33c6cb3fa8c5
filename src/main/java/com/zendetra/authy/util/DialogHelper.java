package com.zendetra.authy.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;

/**
 * Builds the app's plain dialogs; the caller shows them.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * A dialog whose only button closes it.
     */
    public static AlertDialog getSimpleDialog(int title, int message, Context context) {
        return getSimpleDialog(title, message, context, null);
    }

    /**
     * A dialog with one OK button; onClick, when given, runs when it is pressed.
     */
    public static AlertDialog getSimpleDialog(int title, int message, Context context, DialogInterface.OnClickListener onClick) {
        return getSimpleDialog(context.getString(title), context.getString(message), context,
                context.getString(android.R.string.ok), onClick, null, null, true);
    }

    public static AlertDialog getSimpleDialog(int title, int message, Context context,
                                              int positiveText, DialogInterface.OnClickListener onPositive,
                                              int negativeText, DialogInterface.OnClickListener onNegative,
                                              boolean cancelable) {
        return getSimpleDialog(context.getString(title), context.getString(message), context,
                context.getString(positiveText), onPositive, context.getString(negativeText), onNegative, cancelable);
    }

    /**
     * The negative button is left out when its text is null.
     */
    public static AlertDialog getSimpleDialog(String title, String message, Context context,
                                              String positiveText, DialogInterface.OnClickListener onPositive,
                                              String negativeText, DialogInterface.OnClickListener onNegative,
                                              boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .setCancelable(cancelable);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, onNegative);
        }
        return builder.create();
    }

    public static AlertDialog getStandardNetworkErrorDialog(Context context) {
        return getSimpleDialog(R.string.network_error_title, R.string.network_error_message, context);
    }
}
