/*
 * Builds a password prompt from a layout, logs that it was shown, and on OK compares the typed
 * text with the password given to the constructor. A match logs a verified event and shows a short
 * toast. A mismatch shows a long toast and logs no event. The dialog closes either way, and cancel
 * closes it with nothing logged.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;

import javax.inject.Inject;

/**
 * Now and then asks for the backups password, so that the user keeps it in mind: the one typed is
 * checked against the one this device holds.
 */
public class RememberBackupsPasswordDialog {

    /**
     * Posted by the sync when the reminder is due.
     */
    public static class RememberBackupsPasswordEvent {
    }

    @Inject
    AnalyticsController analyticsController;

    private final Context context;
    private final String backupsPassword;

    public RememberBackupsPasswordDialog(Context context, String backupsPassword) {
        this.context = context;
        this.backupsPassword = backupsPassword;
        // Injected here, so analyticsController is ready before show runs.
        Authy.getDiComponent(context).inject(this);
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remember_backups_password, null);
        final EditText txtPassword = view.findViewById(R.id.txtBackupsPassword);
        // This is logged before the dialog is built, so every show is counted, even if the user
        // then cancels.
        analyticsController.sendBackupEvent(EventFactory.createEvent(EventType.BACKUPS_REMINDER_SHOWN));
        new AlertDialog.Builder(context)
                .setTitle(R.string.remember_backups_password_title)
                .setMessage(R.string.remember_backups_password_message)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The check is an exact String.equals, so case and spaces count. A null stored
                    // password never matches.
                    if (txtPassword.getText().toString().equals(backupsPassword)) {
                        analyticsController.sendBackupEvent(EventFactory.createEvent(EventType.BACKUPS_REMINDER_VERIFIED));
                        Toast.makeText(context, R.string.remember_backups_password_right, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, R.string.remember_backups_password_wrong, Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
