package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.exceptions.CryptoException;

import java.util.Date;

/**
 * One account with a one-time code.
 */
public interface Token {

    /** The id the server knows the account by. */
    String getId();

    /** Unique on this device; the key for stored positions and views. */
    String getLocalId();

    String getName();

    /**
     * The current code at the corrected time.
     *
     * @throws CryptoException when the seed is missing (encrypted) or unusable
     */
    String getOtp() throws CryptoException;

    TokenType getType();

    /** True while the seed is only held encrypted with the backups password. */
    boolean isEncrypted();

    boolean isHidden();

    boolean isMarkedForDeletion();

    /** When a token marked for deletion goes; null when it is not marked. */
    Date getDeletionDate();

    boolean isUploading();

    boolean isUploaded();

    boolean isNotUploaded();

    boolean isNew();

    AssetData getAssetData();
}
