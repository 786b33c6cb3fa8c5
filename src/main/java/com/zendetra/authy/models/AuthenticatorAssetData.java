package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

/**
 * An authenticator token's look: the images that the assets manager downloaded for its account
 * type.
 */
public class AuthenticatorAssetData extends AssetData {

    @Inject AuthyAssetsManager assetManager;
    @Inject TokensConfig tokensConfig;

    public AuthenticatorAssetData(Context context, String accountType) {
        Authy.getDiComponent(context).inject(this);
        this.assetsGroup = accountType;
    }

    @Override
    public Bitmap getLogoImage(Context context) {
        return assetManager.getImage(assetsGroup, "logo");
    }

    @Override
    public Bitmap getMenuImage(Context context) {
        return assetManager.getImage(assetsGroup, "menu_item");
    }

    @Override
    public Bitmap getMenuImageV2(Context context) {
        return assetManager.getImage(assetsGroup, "menu_item_v2");
    }
}
