/*
 * Shows one approval request, lets the user approve or deny it, and reports the outcome. onCreate
 * finds the request through the UUID extra and takes the account from the intent, falling back to
 * a lookup by the request's serial id; the screen closes if either is missing. While resumed, the
 * activity is registered on the Otto bus. Approve and deny show a progress bar and pass the
 * request, the lock state and a retry policy to TransactionManager. The update events from the bus
 * then hide the progress bar and either close the screen with a toast or show an error and redraw
 * the request.
 */
package com.zendetra.authy.activities.hit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.OneTouchEvent;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.services.TokensSyncService;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.progress.IndeterminateProgressBar;
import com.zendetra.authy.ui.viewholders.hit.TransactionsShowViewHolder;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The view holder calls back into onApprove and onDeny when the user taps its buttons.
 */
public class TransactionShowActivity extends BaseActivity implements TransactionsShowViewHolder.Listener {
    public static final String TAG = "TransactionShowActivity";
    /**
     * Written by the static getIntent and read back by getTransaction; only the UUID travels, and
     * the request itself is reloaded from TransactionManager.
     */
    public static final String EXTRA_APPROVAL_REQUEST_ID = "extras.transaction_id";
    /**
     * Holds the account as a Serializable extra, read by getOneTouchAccount.
     */
    public static final String EXTRA_ONETOUCH_ACCOUNT = "extras.customer_account";

    @Inject
    TransactionManager txManager;
    @Inject
    Bus bus;
    @Inject
    OTBridge otBridge;
    @Inject
    AnalyticsController analyticsController;
    @Inject
    LockManager lockManager;
    
    private ApprovalRequest transaction;
    private OneTouchAccountModel oneTouchAccount;
    private TransactionsShowViewHolder viewHolder;
    private ProgressHandler progressHandler;
    /**
     * One retry policy per screen, so approve and deny share its retry counter.
     */
    private TransactionManager.RetryUpdateOnError retryUpdateOnError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything else, so txManager is already set when getTransaction
        // runs below.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);

        viewHolder = new TransactionsShowViewHolder(this, this);
        setContentView(viewHolder.inflate());

        // A missing extra or an unknown UUID gives null, and the screen closes before any other
        // field is set.
        transaction = getTransaction(getIntent());
        if (transaction == null) {
            Log.e(TAG, "Unable to display Transaction");
            finish();
            return;
        }

        // If the extra is absent, the exception is logged for tracking and the account is
        // recovered from the request's serial id.
        oneTouchAccount = getOneTouchAccount(getIntent());
        if(oneTouchAccount == null){
            Log.logException(new IllegalArgumentException("One touch account model is null from intent"));
            oneTouchAccount = txManager.findAccountBySerialId(transaction.getSerialId());
        }

        // Built with the application context, which it later uses to start TokensSyncService from
        // retries.
        retryUpdateOnError = new RetryUpdateOnPublicKeyNotFoundError(getApplicationContext());
        progressHandler = new IndeterminateProgressBar(this);
        setTitle(getString(R.string.onetouch___transaction));

        // Reached only when the fallback lookup also failed; the missing-keypair analytics event
        // is sent before closing.
        if (oneTouchAccount == null) {
            Log.logException(new IllegalArgumentException("Unable to display transaction, one touch account model is null"));
            sendOneTouchAnalyticsEvent(EventType.ONETOUCH_MISSING_KEYPAIR);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);

        // The token is fetched again on each resume, so the view shows the current token state for
        // this request.
        Token token = otBridge.getToken(transaction);
        viewHolder.update(transaction, token);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Returns whatever findApprovalRequest gives for the UUID extra, including null when nothing
     * is stored.
     */
    public ApprovalRequest getTransaction(Intent intent) {
        String approvalRequestUuid = intent.getStringExtra(EXTRA_APPROVAL_REQUEST_ID);
        return txManager.findApprovalRequest(approvalRequestUuid);
    }

    public OneTouchAccountModel getOneTouchAccount(Intent intent) {
        return (OneTouchAccountModel)intent.getSerializableExtra(EXTRA_ONETOUCH_ACCOUNT);
    }

    @Override
    public void onApprove() {
        progressHandler.show();
        // Sends the enabled unlock methods, the name of the last unlock method and its date with
        // the approval. The result arrives later as a bus event, so the progress bar stays visible
        // until one of the handlers below hides it.
        txManager.approve(transaction,oneTouchAccount,lockManager.getEnabledUnlockMethods(),lockManager.getLastUnlockMethod().name(),lockManager.getLastUnlockDate(),retryUpdateOnError);
        sendOneTouchAnalyticsEvent(EventType.ONETOUCH_APPROVE);
    }

    @Override
    public void onDeny() {
        progressHandler.show();
        // Same call pattern as onApprove; the outcome again comes back through the bus.
        txManager.deny(transaction, oneTouchAccount,lockManager.getEnabledUnlockMethods(),lockManager.getLastUnlockMethod().name(),lockManager.getLastUnlockDate(),retryUpdateOnError);
        sendOneTouchAnalyticsEvent(EventType.ONETOUCH_DENY);
    }

    /**
     * Reads the status from the transaction field. If it is neither approved nor denied, no toast
     * is shown, but the screen still closes.
     */
    @Subscribe
    public void onTransactionUpdated(TransactionManager.TransactionUpdatedEvent event) {
        progressHandler.hide();
        if (transaction.isApproved()) {
            Toast.makeText(this, R.string.hit___transaction_approved, Toast.LENGTH_LONG).show();
        } else if (transaction.isDenied()) {
            Toast.makeText(this, R.string.hit___transaction_denied, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Subscribe
    public void onTransactionUpdateFailed(TransactionManager.TransactionUpdateFailedEvent event) {
        Log.d(TAG, "onTransactionUpdateFailed(" + event + ")");

        // Connection errors get the standard network dialog and all other failures get a generic
        // error dialog; the screen stays open and is redrawn so the user can try again.
        if (event.getData().isConnectionError()) {
            DialogHelper.getStandardNetworkErrorDialog(this).show();
        } else {
            showUpdateFailMessage(event.getData());
        }

        progressHandler.hide();
        Token token = otBridge.getToken(transaction);
        viewHolder.update(transaction, token);
    }

    /**
     * BadTokenException is thrown when the dialog is shown on a window that is no longer valid, so
     * it is swallowed here.
     */
    public void showUpdateFailMessage(OneTouchException e) {
        try {
            new AlertDialog.Builder(this)
                .setTitle(R.string.dialogs_error)
                .setMessage(R.string.hit___error_processing)
                .show();
        } catch (WindowManager.BadTokenException ignored) {
            // activity was finishing
        }
    }

    /**
     * Token details are attached only when a token exists for the request; the event is sent
     * either way.
     */
    private void sendOneTouchAnalyticsEvent(EventType eventType) {
        OneTouchEvent event = EventFactory.createEvent(eventType);
        Token token = otBridge.getToken(transaction);
        if(token != null) {
           event.setInfoFromToken(token);
        }
        analyticsController.sendOneTouchEvent(event);
    }

    public static Intent getIntent(Context context, ApprovalRequest transaction, OneTouchAccountModel oneTouchAccountModel) {
        Intent intent = new Intent(context, TransactionShowActivity.class);
        intent.putExtra(EXTRA_APPROVAL_REQUEST_ID, transaction.getUuid());
        intent.putExtra(EXTRA_ONETOUCH_ACCOUNT, oneTouchAccountModel);
        return intent;
    }

    /**
     * Decides whether a failed update is run again. Only the error code in
     * PUBLIC_KEY_NOT_FOUND_ERROR qualifies, and only while fewer than MAX_RETRIES attempts have
     * been made. For example, after three executeRetry calls retryCount is 3, so shouldRetry
     * returns false until finishRetry resets it.
     */
    public static class RetryUpdateOnPublicKeyNotFoundError implements TransactionManager.RetryUpdateOnError {
        private static final String PUBLIC_KEY_NOT_FOUND_ERROR = "60129";
        private static final int MAX_RETRIES = 3;
        private static final long DELAY = 3;

        private int retryCount = 0;
        /**
         * A Handler built with no Looper is bound to the thread that creates it, here the main
         * thread in onCreate, so retried runnables run on that thread.
         */
        private Handler handler = new Handler();
        private final Context context;

        public RetryUpdateOnPublicKeyNotFoundError(Context context) {
            this.context = context;
        }

        @Override
        public void executeRetry(Runnable runnable) {
            // The count is raised before scheduling, so shouldRetry sees this attempt. A token
            // sync is started so it can run during the delay.
            retryCount += 1;
            TokensSyncService.startService(context);

            schedule(runnable);
        }

        @Override
        public boolean shouldRetry(OneTouchException e) {
            return retryCount < MAX_RETRIES && PUBLIC_KEY_NOT_FOUND_ERROR.equals(e.getErrorCode());
        }

        @Override
        public void finishRetry() {
            retryCount = 0;
        }

        @Override
        public void postpone(Runnable runnable) {
            schedule(runnable);
        }

        private void schedule(Runnable runnable) {
            // DELAY of 3 seconds becomes 3000 milliseconds.
            handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(DELAY));
        }
    }
}
