package com.zendetra.authy.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.models.data.sync.SyncPassword;

/**
 * Asks for the backups password after it was changed on another device. An empty password counts
 * as cancelling; one the listener refuses is told and asked for again.
 */
public class PasswordTimestampExpiredDialog {

    public interface OnPasswordEnteredListener {
        /**
         * @return false when the password is refused
         */
        boolean onPasswordEntered(String password, SyncPassword syncPassword);

        void onDialogCancelled();
    }

    private final Context context;
    private final OnPasswordEnteredListener listener;
    private SyncPassword syncPassword;

    public PasswordTimestampExpiredDialog(Context context, OnPasswordEnteredListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The server's record of the new password, handed back with the password entered.
     */
    public void setSyncPassword(SyncPassword syncPassword) {
        this.syncPassword = syncPassword;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password_timestamp_expired, null);
        final EditText txtPassword = view.findViewById(R.id.txtBackupsPassword);
        new AlertDialog.Builder(context)
                .setTitle(R.string.password_timestamp_expired_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String password = txtPassword.getText().toString();
                    if (password.isEmpty()) {
                        listener.onDialogCancelled();
                    } else if (!listener.onPasswordEntered(password, syncPassword)) {
                        Toast.makeText(context, R.string.remember_backups_password_wrong, Toast.LENGTH_LONG).show();
                        show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onDialogCancelled())
                .setOnCancelListener(dialog -> listener.onDialogCancelled())
                .show();
    }
}
