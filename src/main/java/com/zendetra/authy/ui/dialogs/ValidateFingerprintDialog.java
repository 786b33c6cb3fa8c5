/*
 * Shows a fingerprint prompt as a DialogFragment and drives it from a LockManager observable
 * chosen by the mode. The Builder stores the mode in the arguments bundle, so it survives
 * recreation. The LockManager is injected when the dialog is created. Each onResume rewires the
 * negative button and subscribes again, and onPause unsubscribes. Every event is first drawn into
 * the view, then passed to the host activity.
 */
package com.zendetra.authy.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationEvent;
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationState;
import com.zendetra.authy.ui.FingerprintView;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Asks for a finger and reports every event to the host activity, which must implement
 * OnFingerprintAuthenticationEventListener. UNLOCK unlocks the app on success; VALIDATE only
 * checks that an enrolled finger is there. The reader runs while the dialog is resumed.
 */
public class ValidateFingerprintDialog extends DialogFragment {

    public enum Mode { UNLOCK, VALIDATE }

    public interface OnFingerprintAuthenticationEventListener {
        void onFingerprintAuthenticationEvent(FingerprintAuthenticationEvent event);
    }

    /**
     * showIfNotPresent and dismiss find the one shown dialog by this tag.
     */
    private static final String TAG = "ValidateFingerprintDialog";
    private static final String ARG_MODE = "mode";

    @Inject
    LockManager lockManager;

    private FingerprintView fingerprintView;
    private TextView txtMessage;
    private Subscription subscription;

    public static class Builder {
        private Mode mode = Mode.UNLOCK;

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public ValidateFingerprintDialog build() {
            ValidateFingerprintDialog dialog = new ValidateFingerprintDialog();
            Bundle args = new Bundle();
            // The mode is kept in the arguments rather than a field, so it is there again after
            // the fragment is recreated.
            args.putSerializable(ARG_MODE, mode);
            dialog.setArguments(args);
            return dialog;
        }
    }

    public void showIfNotPresent(FragmentManager fragmentManager) {
        // Checking the tag first means a call made while the dialog is already shown adds no
        // second one.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            show(fragmentManager, TAG);
        }
    }

    /**
     * Static, so it acts on whichever dialog holds the tag; it does nothing when none is shown.
     */
    public static void dismiss(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof ValidateFingerprintDialog) {
            ((ValidateFingerprintDialog) fragment).dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection happens here because the context exists only once the fragment is attached.
        // lockManager is therefore set before onResume reads it.
        Authy.getDiComponent(requireContext()).inject(this);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_validate_fingerprint, null);
        fingerprintView = view.findViewById(R.id.fingerprintView);
        txtMessage = view.findViewById(R.id.txtFingerprintMessage);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.fingerprint_dialog_title)
                .setView(view)
                .setNegativeButton(R.string.fingerprint_cancel, null)
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or a tap outside cancels the dialog, and that becomes a CANCEL event for the host.
        report(new FingerprintAuthenticationEvent(FingerprintAuthenticationState.CANCEL));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The negative button would dismiss without a cancel; route it through the CANCEL event.
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(new FingerprintAuthenticationEvent(FingerprintAuthenticationState.CANCEL));
            }
        });
        // The mode is read on each resume. A null mode fails the UNLOCK test and so picks
        // validateFingerprint.
        Mode mode = (Mode) requireArguments().getSerializable(ARG_MODE);
        // A new subscription is made on every resume, so a pause and resume restarts the reader.
        // Events move to the main thread because render changes views.
        subscription = (mode == Mode.UNLOCK ? lockManager.authenticateFingerprint() : lockManager.validateFingerprint())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FingerprintAuthenticationEvent>() {
                    @Override
                    public void call(FingerprintAuthenticationEvent event) {
                        render(event);
                        report(event);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A stream error becomes an ERROR event whose help text is the error's
                        // message. String.valueOf turns a null message into the text "null".
                        FingerprintAuthenticationEvent event = new FingerprintAuthenticationEvent(
                                FingerprintAuthenticationState.ERROR, String.valueOf(throwable.getMessage()));
                        render(event);
                        report(event);
                    }
                });
    }

    @Override
    public void onPause() {
        if (subscription != null) {
            // This stops the reader while the dialog is not in front; the next onResume subscribes
            // again.
            subscription.unsubscribe();
        }
        super.onPause();
    }

    private void render(FingerprintAuthenticationEvent event) {
        // Only these states change the view. Any other state, CANCEL among them, leaves the view
        // as it was but is still reported.
        switch (event.getState()) {
            case SUCCESS:
                fingerprintView.setState(FingerprintView.STATE.SUCCESS);
                txtMessage.setText(R.string.fingerprint_recognized);
                break;
            case FINGER_NOT_RECOGNIZED:
                fingerprintView.setState(FingerprintView.STATE.ERROR);
                txtMessage.setText(R.string.fingerprint_not_recognized);
                break;
            case RECOVERABLE_ERROR:
            case ERROR:
                fingerprintView.setState(FingerprintView.STATE.ERROR);
                txtMessage.setText(event.getHelpMessage());
                break;
            default:
                break;
        }
    }

    private void report(FingerprintAuthenticationEvent event) {
        // Events are dropped silently when the host does not implement the listener or the
        // fragment is detached and getActivity is null.
        if (getActivity() instanceof OnFingerprintAuthenticationEventListener) {
            ((OnFingerprintAuthenticationEventListener) getActivity()).onFingerprintAuthenticationEvent(event);
        }
    }
}
