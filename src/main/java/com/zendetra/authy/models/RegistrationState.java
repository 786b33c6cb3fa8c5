package com.zendetra.authy.models;

import com.zendetra.authy.api.apis.RegistrationApi;

/**
 * Where a device registration stands, kept between screens and runs of the app.
 */
public class RegistrationState {

    public enum Step {
        /** The phone number is asked. */
        PHONE,
        /** No account has the number yet: the e-mail for a new one is asked. */
        EMAIL,
        /** The account is known: a way to verify the phone is chosen. */
        VERIFICATION,
        /** The server sent a registration PIN by SMS or call. */
        SMS_AUTH,
        /** Phone verification sent its code. */
        PHONE_AUTH,
        /** Registered; the protection PIN still has to be set. */
        PROTECTION_PIN,
        REGISTERED
    }

    Step step = Step.PHONE;
    String countryCode;
    String cellphone;
    String email;
    String userId;
    RegistrationApi.PinType verificationMethod;
    String signature;
    String verificationToken;
}
