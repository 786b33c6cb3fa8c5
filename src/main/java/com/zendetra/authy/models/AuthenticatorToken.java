package com.zendetra.authy.models;

import android.content.Context;
import android.util.Base64;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.TokenType;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

/**
 * A TOTP account the user added. Its Base32 seed is held decrypted, and once backups are on also
 * encrypted with the backups password ({@link #encrypt}) for upload. A token restored from a
 * backup holds only the encrypted seed until {@link #decrypt} is given the password.
 */
public class AuthenticatorToken extends AbstractToken {

    public enum UploadState {
        notUploaded,
        uploading,
        uploaded
    }

    /**
     * Encrypts a seed with a password and a salt, and decrypts it back.
     */
    public interface TokenDecryptor {
        String encrypt(String seed, String salt, String password) throws CryptoException;

        /**
         * @throws CryptoException when the password is not the one the seed was encrypted with
         */
        String decrypt(String encryptedSeed, String salt, String password) throws CryptoException;
    }

    /**
     * AES-256-GCM with a key derived from the password by PBKDF2-HMAC-SHA1 over the salt's UTF-8
     * bytes; the result is Base64 of the 12-byte IV followed by the ciphertext and tag.
     */
    public static class DefTokenDecryptor implements TokenDecryptor {
        private static final int ITERATIONS = 10000;
        private static final int IV_LENGTH = 12;

        @Override
        public String encrypt(String seed, String salt, String password) throws CryptoException {
            try {
                byte[] iv = new byte[IV_LENGTH];
                new SecureRandom().nextBytes(iv);
                byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, salt, password, iv).doFinal(seed.getBytes(StandardCharsets.UTF_8));
                byte[] result = new byte[IV_LENGTH + encrypted.length];
                System.arraycopy(iv, 0, result, 0, IV_LENGTH);
                System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
                return Base64.encodeToString(result, Base64.NO_WRAP);
            } catch (Exception e) {
                throw new CryptoException("Unable to encrypt the seed", e);
            }
        }

        @Override
        public String decrypt(String encryptedSeed, String salt, String password) throws CryptoException {
            try {
                byte[] data = Base64.decode(encryptedSeed, Base64.NO_WRAP);
                byte[] iv = new byte[IV_LENGTH];
                System.arraycopy(data, 0, iv, 0, IV_LENGTH);
                byte[] seed = cipher(Cipher.DECRYPT_MODE, salt, password, iv).doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
                return new String(seed, StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new CryptoException("Unable to decrypt the seed: wrong password", e);
            }
        }

        private Cipher cipher(int mode, String salt, String password, byte[] iv) throws Exception {
            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), ITERATIONS, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            return cipher;
        }
    }

    public static class Builder {
        private final Context context;
        private final AuthenticatorToken token = new AuthenticatorToken();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAccountType(String accountType) {
            token.accountType = accountType;
            return this;
        }

        public Builder setId(String id) {
            token.id = id;
            return this;
        }

        public Builder setNew(boolean isNew) {
            token.isNew = isNew;
            return this;
        }

        public Builder setName(String name) {
            token.name = name;
            return this;
        }

        public Builder setOriginalName(String originalName) {
            token.originalName = originalName;
            return this;
        }

        public Builder setOriginalIssuer(String originalIssuer) {
            token.originalIssuer = originalIssuer;
            return this;
        }

        public Builder setDecryptedSeed(String decryptedSeed) {
            token.decryptedSeed = decryptedSeed;
            return this;
        }

        public Builder setEncryptedSeed(String encryptedSecret, String salt) {
            token.encryptedSecret = encryptedSecret;
            token.salt = salt;
            return this;
        }

        public Builder setDigits(int digits) {
            token.digits = digits;
            return this;
        }

        public Builder setPasswordTimestamp(long passwordTimestamp) {
            token.passwordTimestamp = passwordTimestamp;
            return this;
        }

        public Builder setUploadState(UploadState uploadState) {
            token.uploadState = uploadState;
            return this;
        }

        public Builder setLogo(String logo) {
            token.logo = logo;
            return this;
        }

        /**
         * Gives the token its local id and injects it.
         */
        public AuthenticatorToken build() {
            token.localId = UUID.randomUUID().toString();
            Authy.getDiComponent(context).inject(token);
            return token;
        }
    }

    @Inject transient Context context;
    @Inject transient OtpProv otpProv;
    @Inject transient TokenDecryptor decryptor;
    private transient AssetData assetData;

    private String id;
    private String localId;
    private String originalName;
    private String originalIssuer;
    private String accountType;
    private String logo;
    private int digits = 6;
    private long passwordTimestamp;
    private UploadState uploadState = UploadState.notUploaded;
    private String decryptedSeed;
    private String encryptedSecret;
    private String salt;

    private AuthenticatorToken() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLocalId() {
        return localId;
    }

    @Override
    public TokenType getType() {
        return TokenType.authenticator;
    }

    @Override
    public String getOtp() throws CryptoException {
        if (decryptedSeed == null) {
            throw new CryptoException("The seed is encrypted");
        }
        return otpProv.getOtp(decryptedSeed, digits, clock.currentTimeMillis());
    }

    @Override
    public boolean isEncrypted() {
        return decryptedSeed == null;
    }

    /**
     * Encrypts the seed with the password and a new salt, keeping the decrypted seed.
     */
    public void encrypt(String password) throws CryptoException {
        byte[] saltBytes = new byte[16];
        new SecureRandom().nextBytes(saltBytes);
        String newSalt = Base64.encodeToString(saltBytes, Base64.NO_WRAP);
        encryptedSecret = decryptor.encrypt(decryptedSeed, newSalt, password);
        salt = newSalt;
    }

    /**
     * @throws CryptoException when the password is wrong; the token then stays encrypted
     */
    public void decrypt(String password) throws CryptoException {
        decryptedSeed = decryptor.decrypt(encryptedSecret, salt, password);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getOriginalIssuer() {
        return originalIssuer;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * True when the account's look comes from a chosen logo's config rather than its account type.
     */
    public boolean isNewLogo() {
        return logo != null && !logo.isEmpty();
    }

    /**
     * What a search matches besides the name: the logo, else the account type.
     */
    public String getLogoType() {
        String logoType = isNewLogo() ? logo : accountType;
        return logoType == null ? "" : logoType;
    }

    public int getDigits() {
        return digits;
    }

    public long getPasswordTimestamp() {
        return passwordTimestamp;
    }

    public void setPasswordTimestamp(long passwordTimestamp) {
        this.passwordTimestamp = passwordTimestamp;
    }

    /** The seed encrypted with the backups password; "" before the first {@link #encrypt}. */
    public String getEncryptedSecret() {
        return encryptedSecret == null ? "" : encryptedSecret;
    }

    public String getSalt() {
        return salt == null ? "" : salt;
    }

    public void setUploadState(UploadState uploadState) {
        this.uploadState = uploadState;
    }

    @Override
    public boolean isUploading() {
        return uploadState == UploadState.uploading;
    }

    @Override
    public boolean isUploaded() {
        return uploadState == UploadState.uploaded;
    }

    @Override
    public boolean isNotUploaded() {
        return uploadState == UploadState.notUploaded;
    }

    /**
     * Marks the token to be uploaded again.
     */
    public void setChanged() {
        uploadState = UploadState.notUploaded;
    }

    /**
     * Drops the look built for the old account type.
     */
    public void refreshAssets() {
        assetData = null;
    }

    @Override
    public AssetData getAssetData() {
        if (assetData == null) {
            assetData = new AuthenticatorAssetData(context, accountType);
        }
        return assetData;
    }
}
