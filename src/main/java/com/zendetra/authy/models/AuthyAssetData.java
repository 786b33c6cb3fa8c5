package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.zendetra.authy.Authy;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

/**
 * An app token's look: the images that the assets manager downloaded for its app.
 */
public class AuthyAssetData extends AssetData {

    @Inject AuthyAssetsManager assetManager;
    @Inject UserPreferencesRepositoryContract userPreferences;

    public AuthyAssetData(Context context, String appId) {
        Authy.getDiComponent(context).inject(this);
        this.assetsGroup = appId;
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
