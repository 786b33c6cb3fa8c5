package com.zendetra.authy.util;

import java.util.Locale;

/**
 * RFC 4648 Base32 (alphabet A-Z, 2-7) decoding of secret seeds. Letters may be lower case, spaces
 * and dashes are skipped, and trailing '=' padding is dropped. Any other character is refused.
 */
public final class Base32String {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private Base32String() {
    }

    public static byte[] decode(String encoded) throws DecodingException {
        String text = encoded.replace(" ", "").replace("-", "").toUpperCase(Locale.US);
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '=') {
            end--;
        }

        byte[] result = new byte[end * 5 / 8];
        int buffer = 0;
        int bits = 0;
        int next = 0;
        for (int i = 0; i < end; i++) {
            int value = ALPHABET.indexOf(text.charAt(i));
            if (value < 0) {
                throw new DecodingException("Illegal character: " + text.charAt(i));
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                result[next++] = (byte) (buffer >> bits);
                buffer &= (1 << bits) - 1;
            }
        }
        return result;
    }

    /**
     * True when the seed decodes to at least minKeyBytes bytes.
     */
    public static boolean isValid(String seed, int minKeyBytes) {
        try {
            return decode(seed).length >= minKeyBytes;
        } catch (DecodingException e) {
            return false;
        }
    }

    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }
}
