/*
 * Shows a confirm alert whose title names the token. Only the remove button calls the listener's
 * onDelete, with that same token. Cancel or dismissing the alert does nothing.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.models.AuthenticatorToken;

/**
 * Asks before an authenticator account is removed.
 */
public class DialogDeleteToken {

    public interface OnDialogClicked {
        void onDelete(AuthenticatorToken token);
    }

    private final Context context;
    private final OnDialogClicked listener;

    public DialogDeleteToken(Context context, OnDialogClicked listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(final AuthenticatorToken token) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.delete_token_title, token.getName()))
                .setMessage(R.string.delete_token_message)
                .setPositiveButton(R.string.delete_token_remove, (dialog, which) -> listener.onDelete(token))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
