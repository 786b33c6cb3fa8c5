// Stand-in for the maker's commonandroid library (not served by any registry): a key/value store
// over SharedPreferences whose values are encrypted.
package com.zendetra.commonandroid.internal.crypto.storage;

import android.content.SharedPreferences;
import android.util.Base64;

import com.zendetra.commonandroid.external.TwilioException;
import com.zendetra.commonandroid.internal.util.Logger;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Each value is AES-GCM encrypted with the key handed in and stored as Base64 of IV followed by
 * ciphertext and tag.
 */
public class EncryptedStorage {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SharedPreferences preferences;

    public EncryptedStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public Set<String> keySet() {
        return new HashSet<>(preferences.getAll().keySet());
    }

    /**
     * Null when nothing is stored under the name.
     */
    public String getString(SecretKey key, String name) throws TwilioException {
        String stored = preferences.getString(name, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logger.logException(e);
            throw new TwilioException("Unable to decrypt " + name, e);
        }
    }

    public void putString(SecretKey key, String name, String value) throws TwilioException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] data = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, data, 0, iv.length);
            System.arraycopy(encrypted, 0, data, iv.length, encrypted.length);
            preferences.edit().putString(name, Base64.encodeToString(data, Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException e) {
            Logger.logException(e);
            throw new TwilioException("Unable to encrypt " + name, e);
        }
    }

    public void remove(String name) {
        preferences.edit().remove(name).apply();
    }
}
