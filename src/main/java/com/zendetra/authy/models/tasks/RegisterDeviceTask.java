/*
 * Completes device registration and sets up the master app from the result. run picks one of two
 * registration calls, then confirms the returned secret seed with the server by sending only its
 * SHA-256 hash. Only after that does it build the master app data from the device id and seed. If
 * any step throws, the later steps are skipped, so the master app is set up only once the hash
 * check call has returned.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.data.DeviceRegistrationData;
import com.zendetra.authy.util.CryptoHelper;

public class RegisterDeviceTask extends BackgroundTask<Void> {
    private final RegistrationApi registrationApi;
    private final AuthyDataProvider.Factory authyDataProviderFactory;
    private final String uuid;
    private final String userId;
    private final String confirmationCode;
    private final String verificationToken;

    public RegisterDeviceTask(RegistrationApi registrationApi, String uuid, String userId, String confirmationCode, String verificationToken, AuthyDataProvider.Factory authyDataProviderFactory, final DefaultCallback<Void> callback) {
        super(callback);
        this.registrationApi = registrationApi;
        this.authyDataProviderFactory = authyDataProviderFactory;
        this.uuid = uuid;
        this.userId = userId;
        this.confirmationCode = confirmationCode;
        this.verificationToken = verificationToken;
    }

    @Override
    public Void run() throws Exception {
        DeviceRegistrationData deviceRegistrationData;
        // A null verificationToken selects the confirmation-code flow. Otherwise the token flow is
        // used and confirmationCode is not sent.
        if (verificationToken == null) {
            deviceRegistrationData = ResponseTransformationKt.getResponse(registrationApi.completeRegistration(userId, confirmationCode, uuid));
        } else {
            deviceRegistrationData = ResponseTransformationKt.getResponse(registrationApi.completeRegistrationWithToken(userId, uuid, verificationToken));
        }

        final String seedHash = CryptoHelper.generateSHA256(deviceRegistrationData.getSecretSeed());
        // The id is sent twice, the first time turned into a string by concatenation. For example,
        // an id of 42 becomes "42".
        ResponseTransformationKt.executeCall(registrationApi.checkSecretKey("" + deviceRegistrationData.getId(), deviceRegistrationData.getId(), seedHash));

        MasterApp.getInstance(authyDataProviderFactory.create(MasterApp.APP_DATA_NAME, deviceRegistrationData.getId(), deviceRegistrationData.getSecretSeed()));

        return null;
    }
}
