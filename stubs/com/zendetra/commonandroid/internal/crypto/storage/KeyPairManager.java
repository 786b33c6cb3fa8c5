// Stand-in for the maker's commonandroid library (not served by any registry): the RSA key pair
// that wraps the BASIC-stored secret key.
package com.zendetra.commonandroid.internal.crypto.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class KeyPairManager {
    static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String ALIAS = "com.zendetra.commonandroid.key_pair";
    private static final String PRIVATE_KEY = "private";
    private static final String PUBLIC_KEY = "public";

    private final SharedPreferences preferences;
    private KeyPair keyPair;

    private KeyPairManager(Context context) {
        preferences = context.getSharedPreferences(ALIAS, Context.MODE_PRIVATE);
    }

    /**
     * The pair, made on first use and kept across runs: in AndroidKeyStore where the device has it,
     * else in the app's private storage.
     */
    synchronized KeyPair getKeyPair() throws GeneralSecurityException, IOException {
        if (keyPair != null) {
            return keyPair;
        }
        KeyStore keyStore = androidKeyStore();
        if (keyStore != null) {
            if (!keyStore.containsAlias(ALIAS)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
                generator.initialize(new KeyGenParameterSpec.Builder(ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build());
                generator.generateKeyPair();
            }
            KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(ALIAS, null);
            keyPair = new KeyPair(entry.getCertificate().getPublicKey(), entry.getPrivateKey());
            return keyPair;
        }
        String privateKey = preferences.getString(PRIVATE_KEY, null);
        String publicKey = preferences.getString(PUBLIC_KEY, null);
        if (privateKey != null && publicKey != null) {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            keyPair = new KeyPair(
                    factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP))),
                    factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP))));
        } else {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
            preferences.edit()
                    .putString(PRIVATE_KEY, Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .putString(PUBLIC_KEY, Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP))
                    .apply();
        }
        return keyPair;
    }

    /**
     * The device's AndroidKeyStore, or null where there is none (before M, or under Robolectric).
     */
    static KeyStore androidKeyStore() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            return keyStore;
        } catch (GeneralSecurityException | IOException e) {
            return null;
        }
    }

    public static class Builder {
        public static KeyPairManager create(Context context) {
            return new KeyPairManager(context);
        }
    }
}
