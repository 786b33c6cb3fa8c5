/*
 * Background sync with the server that reads a status response and turns each flag in it into an
 * action, mostly by posting events on the Otto bus. run first throttles against a static timestamp
 * and checks the backup password reminder. It then tries an authenticated sync, falls back to a
 * non-authenticated one, and as a last resort reads a SyncResponse from an HTTP error body. The
 * steps after the sync run in a fixed order, and any exception from a later network call ends run
 * before the remaining steps.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.BackupPasswordReminder;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.data.sync.SyncResponse;
import com.zendetra.authy.models.events.DeviceDeletedDialog;
import com.zendetra.authy.models.events.NewDeviceRequest;
import com.zendetra.authy.models.events.PerformHealthCheckEvent;
import com.zendetra.authy.models.events.RotateKeysEvent;
import com.zendetra.authy.models.events.SyncPasswordEvent;
import com.zendetra.authy.models.events.TimeOutOfSyncEvent;
import com.zendetra.authy.models.movingFactor.MovingFactor;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import dagger.Lazy;

import java.lang.reflect.Type;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.HttpException;

public class AuthySyncTask extends BackgroundTask<Boolean> {

    public static final String TAG = "AuthySyncTask";
    public static final int SECONDS_BETWEEN_EXECUTIONS = 30;
    /**
     * Shared by every instance; starting at the epoch lets the first throttled run proceed.
     */
    public static Date lastExecutionDate = new Date(0);

    @Inject Bus bus;
    @Inject Lazy<SyncApi> syncApi;
    @Inject Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject TokensConfig tokensConfig;
    @Inject BackupManager backupManager;
    @Inject Lazy<DevicesApi> devicesApi;
    @Inject UserIdProvider userIdProvider;
    @Inject PasswordTimestampProvider passwordTimeStampProvider;
    @Inject BackupKeyEnrollment backupKeyEnrollment;

    /**
     * When false, run skips the throttle check but still records its start time.
     */
    private final boolean shouldCompareLastExecutionTime;
    private final int appVersion;
    private final Context context;

    public AuthySyncTask(Context context,
                         DefaultCallback<Boolean> callback,
                         int appVersion,
                         boolean shouldCompareLastExecutionTime) {
        super(callback);
        Authy.getDiComponent(context).inject(this);

        this.context = context;
        this.appVersion = appVersion;
        this.shouldCompareLastExecutionTime = shouldCompareLastExecutionTime;
    }

    @Override
    public Boolean run() throws Exception {
        Date now = new Date();

        // Example: a previous start 20 s ago gives 20000 ms, within 30000, so run returns false;
        // Math.abs also blocks a clock moved back by up to 30 s. The timestamp is set before any
        // network work, so a run that later fails still throttles the next one.
        if(shouldCompareLastExecutionTime && (Math.abs(now.getTime() - lastExecutionDate.getTime()) <= SECONDS_BETWEEN_EXECUTIONS * 1000)) {
            return false;
        } else {
            lastExecutionDate = now;
        }

        // Check backup's password reminder
        BackupPasswordReminder passwordReminder = BackupPasswordReminder.newInstance(backupManager.getPassword(), context);

        Log.d(TAG, "Checking backup password reminder");
        if (passwordReminder.shouldRemindUser()) {
            Log.d(TAG, "Reminding user");
            bus.post(new RememberBackupsPasswordDialog.RememberBackupsPasswordEvent());
        }

        SyncResponse response = null;
        final String tokensVersion = "" + tokensConfig.getVersion();
        final long passwordTimestamp = passwordTimeStampProvider.getPasswordTimestamp();
        try {
            String timestampString = null;
            // A timestamp of zero or below is sent as null rather than as a number.
            if (passwordTimestamp > 0) timestampString = "" + passwordTimestamp;
            // Any exception from the authenticated call, not only HTTP errors, sends control to
            // the non-authenticated fallback.
            response = ResponseTransformationKt.getResponse(syncApi.get().syncDeviceSync(
                deviceIdProvider.get().getDeviceId(),
                tokensVersion,
                timestampString, appVersion
            ));
        } catch (Exception e) {
            try {
                retrofit2.Response<SyncResponse> nonAuthResponse = syncApi.get().syncNonAuthSync(deviceIdProvider.get().getDeviceId(), tokensVersion).execute();
                // An unsuccessful status is rethrown as HttpException so the handler below can
                // read its error body; other exceptions from this call leave run.
                if (!nonAuthResponse.isSuccessful()) throw new HttpException(nonAuthResponse);
                response = nonAuthResponse.body();
            } catch (HttpException httpException) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<SyncResponse>() {

                    }.getType();
                    // The error body is parsed as a SyncResponse. A deleted device posts its
                    // dialog event and ends run with true, skipping every later step; any other
                    // parsed body is used as the response for the steps below.
                    response = gson.fromJson(httpException.response().errorBody().charStream(), type);
                    if (response != null && response.isDeviceDeleted()) {
                        bus.post(new DeviceDeletedDialog.DeviceDeletedEvent());
                        return true;
                    }
                } catch(Exception ex) {
                    // Parse failures are only logged; response then stays null and the check below
                    // rethrows.
                    Log.logException(ex);
                }
                // An error with no readable body leaves nothing to go on, so the run fails with it.
                if (response == null) throw httpException;
            }
        }

        // Adjusts time
        Log.d(TAG, "adjusting time");
        // This check reads the time-correction state kept by MovingFactor.Corrector and does not
        // depend on the response.
        if (MovingFactor.Corrector.isTimeCorrectionSignificant()) {
            bus.post(new TimeOutOfSyncEvent());
        }

        boolean needsHealthCheck = response.isHealthCheckNeeded();
        Log.d(TAG, "needsHealthCheck: " + needsHealthCheck);
        if (needsHealthCheck) {
            Log.d(TAG, "performing health check");
            bus.post(new PerformHealthCheckEvent());
        }

        String keyRotationNonce = response.getKeyRotationNonce();
        Log.d(TAG, "needs rotation: " + keyRotationNonce);
        if (keyRotationNonce != null) {
            Log.d(TAG, "rotating keys");
            bus.post(new RotateKeysEvent(keyRotationNonce));
        }

        boolean addDevice = response.isAddDeviceRequestPresent();
        Log.d(TAG, "add device:" + addDevice);
        if (addDevice) {
            Log.d(TAG, "processing add device request");
            // This second request runs on the same thread; if it throws, the password, asset and
            // backup key steps below are skipped.
            AddDeviceRequest addDeviceResponse = ResponseTransformationKt.getResponse(devicesApi.get().getAddDeviceRequestInfo(userIdProvider.getId(), deviceIdProvider.get().getDeviceId()));

            bus.post(new NewDeviceRequest(addDeviceResponse));
        }

        boolean passwordNeedsRefresh = response.isPasswordOutdated();
        Log.d(TAG, "is password outdated:" + passwordNeedsRefresh);
        if (passwordNeedsRefresh) {
            SyncPassword syncPassword = ResponseTransformationKt.getResponse(syncApi.get().getSyncPassword(userIdProvider.getId()));
            bus.post(new SyncPasswordEvent(syncPassword));
        }

        Log.d(TAG, "Synchronizing Authenticator assets");
        if (response.isSyncGoogleAuthenticator()) {
            // Calling run directly performs the asset sync on this thread before this run
            // continues.
            new SyncAuthenticatorAssetsTask(context).run();
        }

        if(response.needsBackupKeyEnrollment()) {
            // The backup manager is marked as needing enrollment before enroll runs, so the flag
            // is already set if enroll throws.
            backupManager.changeBackupKeyEnrollment(/*needsEnrollment*/true);
            backupKeyEnrollment.enroll();
        }

        Log.d(TAG, "Authy sync finished successfully");

        // false is returned only by the throttle check; every path that completes returns true.
        return true;
    }
}
