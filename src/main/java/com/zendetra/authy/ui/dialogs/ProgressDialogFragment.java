package com.zendetra.authy.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zendetra.authy.R;

/**
 * The app's one "working" dialog. show and dismiss take effect at once (a dismiss during a fragment
 * transaction, right after it) and may be called again at any time: there is never more than one.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String TAG = "ProgressDialogFragment";

    public ProgressDialogFragment() {
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setView(R.layout.dialog_progress)
                .create();
    }

    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager.isDestroyed() || fragmentManager.findFragmentByTag(TAG) != null) return;
        fragmentManager.beginTransaction()
                .add(new ProgressDialogFragment(), TAG)
                .commitNowAllowingStateLoss();
    }

    public static void dismiss(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragmentManager.isDestroyed() || fragment == null) return;
        try {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            // Called from a fragment's own start, while the manager runs that transaction: the
            // dialog goes right after it.
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
