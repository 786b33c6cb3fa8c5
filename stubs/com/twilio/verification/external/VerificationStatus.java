// Stand-in for the maker's phone verification library (not served by any registry): a status of
// the verification, as TwilioVerification broadcasts it.
package com.twilio.verification.external;

import java.io.Serializable;

/**
 * Broadcast to the app's own package with action {@link #ACTION}, the status in the Serializable
 * extra {@link #EXTRA_STATUS}.
 */
public class VerificationStatus implements Serializable {
    public static final String ACTION = "com.twilio.verification.STATUS";
    public static final String EXTRA_STATUS = "com.twilio.verification.extra.STATUS";

    public enum State { STARTED, AWAITING_VERIFICATION, SUCCESS, ERROR }

    private final State state;
    private final String verificationToken;
    private final Exception exception;

    public VerificationStatus(State state, String verificationToken, Exception exception) {
        this.state = state;
        this.verificationToken = verificationToken;
        this.exception = exception;
    }

    public State getState() {
        return state;
    }

    /**
     * On SUCCESS: the token that completes the device's registration (verify_token).
     */
    public String getVerificationToken() {
        return verificationToken;
    }

    /**
     * On ERROR: what went wrong.
     */
    public Exception getException() {
        return exception;
    }
}
