/*
 * Shows an error alert for a Throwable as a DialogFragment and calls back when it is dismissed.
 * The static show sets the throwable and callback on a new fragment before adding it. These are
 * plain fields, not arguments. A fragment recreated by the system has both null, so it shows the
 * generic message and reports no dismissal.
 */
package com.zendetra.authy.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zendetra.authy.R;
import com.zendetra.authy.models.exceptions.NetworkErrorException;

/**
 * Tells of a failed request: no connection, or the message that the error carries.
 */
public class NetworkDialogFragment extends DialogFragment {

    public interface DialogCallback {
        void onDismiss();
    }

    private static final String TAG = "NetworkDialogFragment";

    private Throwable throwable;
    private DialogCallback callback;

    public static void show(FragmentManager fragmentManager, Throwable throwable, DialogCallback callback) {
        NetworkDialogFragment fragment = new NetworkDialogFragment();
        fragment.throwable = throwable;
        fragment.callback = callback;
        fragmentManager.beginTransaction()
                .add(fragment, TAG)
                .commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The generic text covers a null throwable, a NetworkErrorException, or any throwable
        // without a message. An IOException with the message "timeout" shows "timeout".
        String message = throwable == null || throwable instanceof NetworkErrorException || throwable.getMessage() == null
                ? getString(R.string.network_error_message)
                : throwable.getMessage();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.network_error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) callback.onDismiss();
    }
}
