/*
 * Fetches the time from the network in a queued background job and feeds it to
 * MovingFactor.Corrector, then posts TimeSyncSuccessful or TimeSyncFailed on the Otto bus.
 * onCreate must run first: it injects httpClient and bus and only then builds the
 * NetworkTimeProvider from that client, which onHandleWork uses.
 */
package com.zendetra.authy.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.SafeJobIntentService;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.movingFactor.MovingFactor;
import com.zendetra.authy.models.otp.timesync.NetworkTimeProvider;
import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class TimeSyncService extends SafeJobIntentService {

    public static final String TAG = "TimeSyncService";

    /**
     * Job id passed with every enqueue, so all work for this class shares one job queue.
     */
    private static final int JOB_ID = 1542740472;

    @Inject
    OkHttpClient httpClient;
    @Inject
    Bus bus;

    private NetworkTimeProvider networkTimeProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        Authy.getDiComponent(this).inject(this);
        networkTimeProvider = new NetworkTimeProvider(httpClient);
    }

    public static class TimeSyncSuccessful {

    }

    public static class TimeSyncFailed {
        /**
         * Package-private, so code in this package can read it directly as well as through
         * getError.
         */
        Throwable error;

        public TimeSyncFailed(Throwable e) {
            this.error = e;
        }

        public Throwable getError() {
            return error;
        }
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, TimeSyncService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Log.d(TAG, "calling TimeSyncService");
        long networkTime;
        try {
            networkTime = networkTimeProvider.getNetworkTime();
        } catch (Exception e) {
            Log.w(TAG, "unable to sync time");
            bus.post(new TimeSyncFailed(e));
            return;
        }

        // The correction is updated before the success event is posted, so a subscriber reading
        // the moving factor on TimeSyncSuccessful sees the new value.
        MovingFactor.Corrector.updateMovingFactorCorrection(networkTime);
        Log.d(TAG, "time correction: " + MovingFactor.Corrector.getMovingFactor());

        bus.post(new TimeSyncSuccessful());
    }
}
