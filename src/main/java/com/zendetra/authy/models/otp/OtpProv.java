package com.zendetra.authy.models.otp;

import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.util.Base32String;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * TOTP of RFC 6238 for authenticator tokens: HMAC-SHA1 keyed by the Base32-decoded seed over the
 * number of whole periods since the epoch (an 8-byte big-endian counter), truncated by
 * {@link OtpGenerator} to the token's digits.
 */
public class OtpProv {

    private final int periodSeconds;
    private final OtpGenerator otpGenerator = new OtpGenerator();

    public OtpProv(int periodSeconds) {
        this.periodSeconds = periodSeconds;
    }

    public String getOtp(String base32Seed, int digits, long timeMillis) throws CryptoException {
        try {
            long counter = timeMillis / 1000 / periodSeconds;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Base32String.decode(base32Seed), "HmacSHA1"));
            byte[] hmac = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            return otpGenerator.generateOTP(hmac, digits);
        } catch (Exception e) {
            throw new CryptoException("Unable to generate the otp", e);
        }
    }
}
