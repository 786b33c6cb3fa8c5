package com.zendetra.authy.ui.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;

/**
 * An alert that tells of a network failure; its owner may change the title and message and adds
 * the buttons.
 */
public class NetworkErrorDialog extends AlertDialog {

    public NetworkErrorDialog(Context context) {
        super(context);
        setTitle(R.string.network_error_title);
        setMessage(context.getString(R.string.network_error_message));
    }
}
