/*
 * Starts phone verification for registering a device, in two ways: a callback form that hands the
 * server request straight to the registration API, and an Rx form that fetches a verification
 * token, starts a Twilio verification with it and then emits status updates. checkPin sends a
 * user-entered pin to the same TwilioVerification instance that the Rx form started verifying
 * with.
 */
package com.zendetra.authy.models.verification;

import android.content.Context;

import com.auth0.android.jwt.JWT;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.data.RegisterNewDeviceResponse;
import com.zendetra.authy.util.Preconditions;
import com.twilio.verification.TwilioVerification;
import com.twilio.verification.external.VerificationStatus;
import com.twilio.verification.external.Via;

import retrofit2.Callback;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class VerificationManager {

    private final TwilioVerification twilioVerification;
    private final VerificationTokenManager verificationTokenManager;

    private final RegistrationApi registrationApi;

    public VerificationManager(TwilioVerification twilioVerification,
                               VerificationTokenManager verificationTokenManager,
                               RegistrationApi registrationApi) {
        this.twilioVerification = twilioVerification;
        this.verificationTokenManager = verificationTokenManager;
        this.registrationApi = registrationApi;
    }


    public void startRegistration(String cellCode,
                                  String phone,
                                  RegistrationApi.PinType type,
                                  Callback<RegisterNewDeviceResponse> callback) {
        // enqueue runs the request asynchronously, so the callback later gets the response or the
        // failure and this method returns at once.
        registrationApi.startRegistration(cellCode, phone, type)
                .enqueue(callback);
    }

    public Observable<VerificationStatus> startRegistration(final Context context,
                                                            String phone,
                                                            final RegistrationApi.PinType pinType) {
        // Push is refused up front because the Via chosen below can only be SMS or CALL, so any
        // pin type other than sms is sent as a call.
        Preconditions.assertThat(pinType != RegistrationApi.PinType.push,
                "Only sms and call supported as verification methods");

        return verificationTokenManager.getVerificationToken(phone, pinType)
                .doOnNext(new Action1<JWT>() {
                    @Override
                    public void call(JWT jwt) {
                        // The token's string form is the value Twilio receives; for example, sms
                        // gives Via.SMS and call gives Via.CALL.
                        twilioVerification.startVerification(jwt.toString(),
                                pinType == RegistrationApi.PinType.sms ? Via.SMS : Via.CALL);
                    }
                })
                .flatMap(new Func1<JWT, Observable<VerificationStatus>>() {
                    @Override
                    public Observable<VerificationStatus> call(JWT jwt) {
                        // The token is not used here; each emitted token is replaced by a stream
                        // of verification status updates built from the context.
                        return VerificationStatusObservable.create(context);
                    }
                });
    }

    /**
     * The outcome of the check is not returned by this method.
     */
    public void checkPin(String pin) {
        twilioVerification.checkVerificationPin(pin);
    }
}
