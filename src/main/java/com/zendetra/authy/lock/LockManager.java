/*
 * Declares the app-lock contract and holds no state itself, so what each check counts, stores or
 * compares lives in its implementation. Besides void setters and value queries, the two
 * fingerprint methods return rx Observables of authentication events, so callers subscribe to
 * learn the outcome rather than getting it back at once.
 */
package com.zendetra.authy.lock;

import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationEvent;
import com.zendetra.authy.models.unlock.UnlockMethod;

import java.util.List;

import rx.Observable;

/**
 * The app lock: the protection PIN, the ban after failed attempts, fingerprint unlock and the
 * record of the last unlock.
 */
public interface LockManager {
    int getExpectedPinLength();

    boolean mustAskToken();

    void setPin(String pin);

    void resetPin();

    void updateUnlockPeriod();

    int getPinLength();

    boolean needsPinMigration();

    boolean isBanned();

    boolean isProtectionPinLockedByFailedAttempts();

    boolean isProtectionPinLockedFromLackOfConnection();

    boolean isConfigured();

    String remainingTimeToGetUnbanned();

    int getFailedAttempts();

    boolean verifyPin(String pin);

    void resetUnlockMethodIfNeeded();

    boolean isFingerprintEnabled();

    boolean isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled();

    void setFingerPrintEnabled(boolean enabled);

    Observable<FingerprintAuthenticationEvent> validateFingerprint();

    Observable<FingerprintAuthenticationEvent> authenticateFingerprint();

    void clear();

    /**
     * Takes an UnlockMethod, where getLastUnlockMethod returns one.
     */
    void lastUnlockMethod(UnlockMethod unlockMethod);

    UnlockMethod getLastUnlockMethod();

    List<String> getEnabledUnlockMethods();

    long getLastUnlockDate();

    boolean enforceProtectionPin();
}
