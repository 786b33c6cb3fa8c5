package com.zendetra.authy.models;

import android.util.Base64;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.models.data.PrivateRSAKey;
import com.zendetra.authy.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * The device's RSA key pair, which the server hands out as a PKCS#8 PEM private key and which
 * carries a rotated master seed. It is kept in the app's encrypted storage. The nonce goes to the
 * server encrypted with the public key; the new seed comes back encrypted for the private one.
 * Both are RSA/OAEP (SHA-1) in Base64.
 */
public class RSAKey {
    private static final String PRIVATE_KEY = "com.zendetra.authy.rsa_private_key";
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";

    private RSAKey() {
    }

    public static boolean isConfigured() {
        return getPrivateKey() != null;
    }

    /**
     * Downloads this device's key and stores it.
     */
    public static void getAndConfigurePrivateKey() throws Exception {
        PrivateRSAKey key = ResponseTransformationKt.getResponse(
                ApiContainer.get(Authy.getAppContext()).getRsaKeysApi().getPrivateRsaKey(MasterApp.getDeviceId()));
        AuthyDataProvider.Factory factory = new AuthyDataProvider.Factory();
        factory.encryptedStorage.putString(factory.secretKeyManager.getSecretKey(), PRIVATE_KEY, key.getPrivateKey());
    }

    /**
     * Null when no key is stored or it can't be read.
     */
    public static String getPrivateKey() {
        try {
            AuthyDataProvider.Factory factory = new AuthyDataProvider.Factory();
            return factory.encryptedStorage.getString(factory.secretKeyManager.getSecretKey(), PRIVATE_KEY);
        } catch (Exception e) {
            Log.logException(e);
            return null;
        }
    }

    public static String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) privateKey();
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey());
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static PrivateKey privateKey() throws Exception {
        String pem = getPrivateKey().replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
    }
}
