// Stand-in for the maker's commonandroid library (not served by any registry): the manager of the
// AES secret key that EncryptedStorage's values are encrypted with.
package com.zendetra.commonandroid.internal.crypto.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.zendetra.commonandroid.external.TwilioException;
import com.zendetra.commonandroid.internal.util.Logger;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * KEYSTORE keeps the key in AndroidKeyStore (where the device has none, as under Robolectric, in the
 * app's private storage); BASIC keeps it in the app's private storage, wrapped by the
 * {@link KeyPairManager}'s RSA pair. The two are stored apart, so a migration can hold both.
 */
public class SecretKeyManager {
    public enum StorageType { BASIC, KEYSTORE }

    private static final String ALIAS = "com.zendetra.commonandroid.secret_key";
    private static final String WRAP_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final StorageType storageType;
    private final SharedPreferences preferences;
    private final KeyPairManager keyPairManager;

    private SecretKeyManager(StorageType storageType, Context context, KeyPairManager keyPairManager) {
        this.storageType = storageType;
        this.preferences = context.getSharedPreferences(ALIAS, Context.MODE_PRIVATE);
        this.keyPairManager = keyPairManager;
    }

    public boolean isSecretKeyStored() {
        KeyStore keyStore = keyStore();
        if (keyStore != null) {
            try {
                return keyStore.containsAlias(ALIAS);
            } catch (GeneralSecurityException e) {
                Logger.logException(e);
                return false;
            }
        }
        return preferences.contains(storageType.name());
    }

    /**
     * The stored key, made and stored on the first call.
     */
    public synchronized SecretKey getSecretKey() throws TwilioException {
        try {
            KeyStore keyStore = keyStore();
            if (keyStore != null) {
                if (keyStore.containsAlias(ALIAS)) {
                    return (SecretKey) keyStore.getKey(ALIAS, null);
                }
                KeyGenerator generator = KeyGenerator.getInstance("AES", KeyPairManager.ANDROID_KEY_STORE);
                generator.init(new KeyGenParameterSpec.Builder(ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                return generator.generateKey();
            }
            String stored = preferences.getString(storageType.name(), null);
            if (stored != null) {
                byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
                if (storageType == StorageType.BASIC) {
                    Cipher cipher = Cipher.getInstance(WRAP_TRANSFORMATION);
                    cipher.init(Cipher.UNWRAP_MODE, keyPairManager.getKeyPair().getPrivate());
                    return (SecretKey) cipher.unwrap(bytes, "AES", Cipher.SECRET_KEY);
                }
                return new SecretKeySpec(bytes, "AES");
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey secretKey = generator.generateKey();
            byte[] bytes = secretKey.getEncoded();
            if (storageType == StorageType.BASIC) {
                Cipher cipher = Cipher.getInstance(WRAP_TRANSFORMATION);
                cipher.init(Cipher.WRAP_MODE, keyPairManager.getKeyPair().getPublic());
                bytes = cipher.wrap(secretKey);
            }
            preferences.edit().putString(storageType.name(), Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
            return secretKey;
        } catch (GeneralSecurityException | IOException | ClassCastException e) {
            Logger.logException(e);
            throw new TwilioException("Unable to get the secret key", e);
        }
    }

    public void clearSecretKey() {
        KeyStore keyStore = keyStore();
        if (keyStore != null) {
            try {
                keyStore.deleteEntry(ALIAS);
            } catch (GeneralSecurityException e) {
                Logger.logException(e);
            }
        }
        preferences.edit().remove(storageType.name()).apply();
    }

    private KeyStore keyStore() {
        return storageType == StorageType.KEYSTORE ? KeyPairManager.androidKeyStore() : null;
    }

    public static class Builder {
        private StorageType storageType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? StorageType.KEYSTORE : StorageType.BASIC;

        public Builder setStorageType(StorageType storageType) {
            this.storageType = storageType;
            return this;
        }

        public SecretKeyManager build(Context context, KeyPairManager keyPairManager) {
            return new SecretKeyManager(storageType, context, keyPairManager);
        }
    }
}
