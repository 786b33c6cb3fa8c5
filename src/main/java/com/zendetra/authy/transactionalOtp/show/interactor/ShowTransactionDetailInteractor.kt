/*
 * Looks up a stored app by serial id and computes a one-time code bound to a transaction,
 * reporting each outcome to the output callback instead of returning it. For a code, the
 * transaction payload is turned into an HMAC message and signed with HMAC-SHA256, keyed by the
 * app's seed. The OTP generator then reduces the digest to the app's digit count. The work runs
 * synchronously on the caller's thread.
 */
package com.zendetra.authy.transactionalOtp.show.interactor

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.models.otp.OtpGenerator
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadHmacMessageGenerator
import com.zendetra.authy.util.HmacGenerator
import com.zendetra.authy.util.Log
import javax.inject.Inject

class ShowTransactionDetailInteractor @Inject constructor(
        private val repository: AuthyAppsRepositoryContract,
        private val totpGenerator: OtpGenerator,
        private val transactionPayloadHmacMessageGenerator: TransactionPayloadHmacMessageGenerator,
        private val hmacGenerator: HmacGenerator) : ShowTransactionDetailContracts.Interactor {

    override var output: ShowTransactionDetailContracts.Interactor.Output? = null

    override fun getApp(serialId: Long) {
        val app = repository.getApp(serialId)
        if (app != null)
            output?.onAppFound(app)
        else
            output?.onErrorFindingApp(IllegalArgumentException("App not found: $serialId"))
    }

    override fun generateTOTP(transaction: Transaction) {
        // The app is read again from the repository on every call, so each code uses the stored
        // seed and digits. A missing app is reported as a lookup error, not a generation error.
        val app = repository.getApp(transaction.appSerialId)
        if (app != null)
            generateTOTP(transaction.transactionPayload, app.seed, app.digits)
        else
            output?.onErrorFindingApp(IllegalArgumentException("App not found: ${transaction.appSerialId}"))

    }

    /**
     * Any exception from building the message, computing the HMAC or truncating the digest is
     * logged and reported through onErrorGeneratingTOTP, so nothing is thrown to the caller.
     */
    private fun generateTOTP(transactionPayload: TransactionPayload, seed: String, digits: Int) {
        try {
            val data = transactionPayloadHmacMessageGenerator.generate(transactionPayload)
            // The key is the seed string's UTF-8 bytes as they stand, not a decoded form of the
            // seed; the message is encoded the same way.
            val hmac = hmacGenerator.generateWithSha256(seed.toByteArray(), data.toByteArray())
            val totp = totpGenerator.generateOTP(hmac, digits)
            output?.onTOTPGenerated(totp)
        } catch (e: Exception) {
            Log.logException(e)
            output?.onErrorGeneratingTOTP(e)
        }
    }

}
