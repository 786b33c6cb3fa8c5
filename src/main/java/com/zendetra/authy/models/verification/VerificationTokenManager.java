/*
 * Fetches the verification token for a phone and pin type from the registration API. It maps each
 * emitted response's token string to a parsed JWT.
 */
package com.zendetra.authy.models.verification;

import com.auth0.android.jwt.JWT;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.data.VerificationToken;

import rx.Observable;
import rx.functions.Func1;

/**
 * Asks the server for the token that authorises a phone verification.
 */
public class VerificationTokenManager {

    private final RegistrationApi registrationApi;

    public VerificationTokenManager(RegistrationApi registrationApi) {
        this.registrationApi = registrationApi;
    }

    public Observable<JWT> getVerificationToken(String phone, RegistrationApi.PinType pinType) {
        // The pin type goes to the server as its enum constant name.
        return registrationApi.getAuthenticationToken(phone, pinType.name())
                .map(new Func1<VerificationToken, JWT>() {
                    @Override
                    public JWT call(VerificationToken verificationToken) {
                        // A token string that isn't a well-formed JWT throws here, and map
                        // delivers that as the observable's error.
                        return new JWT(verificationToken.getToken());
                    }
                });
    }
}
