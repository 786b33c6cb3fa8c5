/*
 * Wraps FingerprintManagerCompat to report whether the device has a reader and enrolled
 * fingerprints, and turns one scan into an RxJava Observable of authentication events.
 * authenticate checks both conditions before it starts the scan. It ties a CancellationSignal to
 * the subscription and maps each platform callback to a FingerprintAuthenticationState.
 */
package com.zendetra.authy.models.fingerprint

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

import rx.Observable
import rx.subscriptions.Subscriptions

/**
 * The device's fingerprint reader.
 */
class FingerprintHelper(private val fingerprintManager: FingerprintManagerCompat) {

    fun isFingerprintSupported(): Boolean = fingerprintManager.isHardwareDetected

    fun hasEnrolledFingerprints(): Boolean = fingerprintManager.hasEnrolledFingerprints()

    /**
     * Listens for a finger from subscription until SUCCESS or ERROR, which complete the stream; a
     * finger that doesn't match gives FINGER_NOT_RECOGNIZED and the reader keeps listening.
     * Unsubscribing stops the reader.
     */
    fun authenticate(): Observable<FingerprintAuthenticationEvent> = Observable.create { subscriber ->
        if (!isFingerprintSupported() || !hasEnrolledFingerprints()) {
            // The missing reader or fingerprint goes through onError, not as an event, and no scan
            // is started.
            subscriber.onError(FingerprintException("No fingerprint reader or no fingerprint enrolled"))
            return@create
        }
        val cancellationSignal = CancellationSignal()
        // The cancel is registered before the scan starts, so unsubscribing at any later moment
        // stops the reader.
        subscriber.add(Subscriptions.create { cancellationSignal.cancel() })
        // No crypto object is passed, so a success shows only that an enrolled finger matched; no
        // key is unlocked by it.
        fingerprintManager.authenticate(null, 0, cancellationSignal, object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                subscriber.onNext(FingerprintAuthenticationEvent(FingerprintAuthenticationState.SUCCESS))
                subscriber.onCompleted()
            }

            override fun onAuthenticationFailed() {
                subscriber.onNext(FingerprintAuthenticationEvent(FingerprintAuthenticationState.FINGER_NOT_RECOGNIZED))
            }

            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                // Help messages keep the stream open, and a null message becomes an empty string.
                subscriber.onNext(FingerprintAuthenticationEvent(FingerprintAuthenticationState.RECOVERABLE_ERROR, helpString?.toString() ?: ""))
            }

            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                // Errors arrive as a normal ERROR value followed by completion, not through
                // onError.
                subscriber.onNext(FingerprintAuthenticationEvent(FingerprintAuthenticationState.ERROR, errString?.toString() ?: ""))
                subscriber.onCompleted()
            }
        }, null)
    }
}
