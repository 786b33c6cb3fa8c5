package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import javax.inject.Inject;

/**
 * An app token's look: the images that the assets manager downloaded for its app.
 */
public class AuthyAssetData extends AssetData {

    @Inject UserPreferencesRepositoryContract userPreferences;

    public AuthyAssetData(Context context, String appId) {
        Authy.getDiComponent(context).inject(this);
        this.assetsGroup = appId;
    }
}
