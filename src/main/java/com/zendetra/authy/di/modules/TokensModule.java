/*
 * Declares the token bindings: a clock, the OTP generator, OtpProv, a token decryptor and
 * AssetData. All but AssetData are @Singleton, so each is built once per component and shared.
 * providesAssetData is unscoped, so every injection point gets a new AssetData. Including
 * AndroidModule brings its bindings into any component that uses this module.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.Constants;
import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(includes = {AndroidModule.class})
public class TokensModule {
    @Provides @Singleton
    public AbstractToken.Clock providesClock() {
        return new AbstractToken.DefaultClock();
    }

    @Provides @Singleton
    public OtpGenerator providesOtpGenerator() {
        return new OtpGenerator();
    }

    @Provides
    public AssetData providesAssetData(Context context) {
        return new AssetData();
    }

    @Provides @Singleton
    public OtpProv providesOtpProv() {
        return new OtpProv(Constants.TIMER_AUTHENTICATOR);
    }

    @Provides @Singleton
    public AuthenticatorToken.TokenDecryptor providesTokenDecryptor() {
        return new AuthenticatorToken.DefTokenDecryptor();
    }
}
