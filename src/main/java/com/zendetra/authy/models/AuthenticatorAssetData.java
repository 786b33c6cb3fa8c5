package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.tokens.TokensConfig;

import javax.inject.Inject;

/**
 * An authenticator token's look: the images that the assets manager downloaded for its account
 * type.
 */
public class AuthenticatorAssetData extends AssetData {

    @Inject TokensConfig tokensConfig;

    public AuthenticatorAssetData(Context context, String accountType) {
        Authy.getDiComponent(context).inject(this);
        this.assetsGroup = accountType;
    }
}
