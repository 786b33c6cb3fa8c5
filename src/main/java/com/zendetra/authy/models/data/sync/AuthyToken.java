package com.zendetra.authy.models.data.sync;

import android.content.Context;

import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.AuthyAssetData;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.exceptions.NetworkErrorException;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.util.CryptoHelper;

import java.io.Serializable;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * An account of an app that the server provisions, with the seed that the server gave. Its code
 * is {@link OtpGenerator}'s over the seed and the current server time unit (the corrected epoch
 * milliseconds / 10 000), with the app's digits.
 */
public class AuthyToken extends AbstractToken {

    public static class AppId implements Serializable {
        private final String id;

        public AppId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    @Inject transient OtpGenerator otpGenerator;
    @Inject transient Lazy<AppsApi> appsApi;
    @Inject transient Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject transient Context context;
    private transient AssetData assetData;

    private AppId appId;
    private long serialId;
    private String secretSeed;
    private int digits;
    private int version;
    private Long memberSince;
    private Boolean transactionalOtp;
    private boolean verified;

    public AuthyToken(String appId, String name, long serialId, String secretSeed, int digits, int version, Long memberSince, Boolean transactionalOtp) {
        this.appId = new AppId(appId);
        this.name = name;
        this.serialId = serialId;
        this.secretSeed = secretSeed;
        this.digits = digits;
        this.version = version;
        this.memberSince = memberSince;
        this.transactionalOtp = transactionalOtp;
    }

    @Override
    public String getId() {
        return appId.getId();
    }

    @Override
    public String getLocalId() {
        return appId.getId();
    }

    @Override
    public TokenType getType() {
        return TokenType.authy;
    }

    @Override
    public String getOtp() throws CryptoException {
        return otpGenerator.generateOTP(secretSeed, clock.currentTimeInServerUnits(), digits);
    }

    /** The server gives the seed, so an app token is never encrypted. */
    @Override
    public boolean isEncrypted() {
        return false;
    }

    /** App tokens live on the server: they are never uploaded from here. */
    @Override
    public boolean isUploading() {
        return false;
    }

    @Override
    public boolean isUploaded() {
        return true;
    }

    @Override
    public boolean isNotUploaded() {
        return false;
    }

    @Override
    public AssetData getAssetData() {
        if (assetData == null) {
            assetData = new AuthyAssetData(context, appId.getId());
        }
        return assetData;
    }

    public AppId getAppId() {
        return appId;
    }

    public long getSerialId() {
        return serialId;
    }

    public String getSecretSeed() {
        return secretSeed;
    }

    public int getDigits() {
        return digits;
    }

    public int getVersion() {
        return version;
    }

    public Long getMemberSince() {
        return memberSince;
    }

    public Boolean getTransactionalOtp() {
        return transactionalOtp;
    }

    /**
     * True until the seed has passed a health check.
     */
    public boolean shouldVerify() {
        return !verified;
    }

    /**
     * Checks the seed with the server by its SHA-256. Being offline proves nothing, so it counts
     * as passed.
     */
    public boolean verify() {
        try {
            ResponseTransformationKt.executeCall(appsApi.get().checkSecretKey(
                    deviceIdProvider.get().getDeviceId(), appId.getId(), CryptoHelper.generateSHA256(secretSeed)));
        } catch (Exception e) {
            return e instanceof NetworkErrorException;
        }
        verified = true;
        return true;
    }
}
