package com.zendetra.authy.models.otp;

import com.zendetra.authy.util.HmacGenerator;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The HOTP dynamic truncation of RFC 4226 (section 5.3) on a ready HMAC: the low four bits of the
 * last byte pick an offset, the 31 bits read from there are reduced modulo 10^digits and padded
 * with leading zeros. Works on an HMAC of any length from 20 bytes (SHA-1) up.
 */
public class OtpGenerator {

    private static final int[] DIGITS_POWER = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    private final HmacGenerator hmacGenerator = new HmacGenerator();

    /**
     * An app token's code: the truncation of HMAC-SHA256 keyed by the UTF-8 bytes of the seed over
     * the moving factor as an 8-byte big-endian number.
     */
    public String generateOTP(String seed, long movingFactor, int digits) {
        byte[] message = ByteBuffer.allocate(8).putLong(movingFactor).array();
        return generateOTP(hmacGenerator.generateWithSha256(seed.getBytes(StandardCharsets.UTF_8), message), digits);
    }

    public String generateOTP(byte[] hmac, int digits) {
        int offset = hmac[hmac.length - 1] & 0xf;
        int binary = ((hmac[offset] & 0x7f) << 24)
                | ((hmac[offset + 1] & 0xff) << 16)
                | ((hmac[offset + 2] & 0xff) << 8)
                | (hmac[offset + 3] & 0xff);

        StringBuilder otp = new StringBuilder(Integer.toString(binary % DIGITS_POWER[digits]));
        while (otp.length() < digits) {
            otp.insert(0, '0');
        }
        return otp.toString();
    }
}
