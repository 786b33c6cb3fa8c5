package com.zendetra.authy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.callbacks.FileDownloadCallback;
import com.zendetra.authy.extensions.ContextExtensionsKt;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tasks.FileDownloaderTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The images of the tokens' apps (logo, menu item), downloaded once per assets group into the app's
 * files and read from there.
 */
public class AuthyAssetsManager {

    private static final String TAG = "AuthyAssetsManager";
    private static final String ASSETS_DIR = "assets";

    @Inject Lazy<AssetsApi> assetsApi;

    private final Context context;

    public AuthyAssetsManager(Context context) {
        this.context = context.getApplicationContext();
        Authy.getDiComponent(context).inject(this);
    }

    public static BitmapFactory.Options getDefaultDecodeOptions(Context context) {
        return ContextExtensionsKt.getDefaultDecodeOptions(context);
    }

    /**
     * The group's image of that name, or null while it has not been downloaded.
     */
    public Bitmap getImage(String assetsGroup, String name) {
        if (assetsGroup == null) return null;
        File file = getFile(assetsGroup, name);
        if (!file.exists()) return null;
        return BitmapFactory.decodeFile(file.getPath(), getDefaultDecodeOptions(context));
    }

    /**
     * Downloads, on the caller's thread, the images of every token's assets group that are not on
     * disk yet, then tells the collection's listeners if any were saved. A group that fails is
     * logged and tried again on the next sync.
     */
    public void sync(TokensCollection tokensCollection) {
        Set<String> groups = new LinkedHashSet<>();
        boolean saved = false;
        List<Token> tokens = new ArrayList<>();
        tokens.addAll(tokensCollection.getAuthyTokens());
        tokens.addAll(tokensCollection.getAuthenticatorTokens());
        for (Token token : tokens) {
            if (token.getAssetData() != null && token.getAssetData().getAssetsGroup() != null) {
                groups.add(token.getAssetData().getAssetsGroup());
            }
        }
        for (String group : groups) {
            try {
                Map<String, String> assets = ResponseTransformationKt.getResponse(assetsApi.get().getAssets(group, getResolution()));
                for (Map.Entry<String, String> asset : assets.entrySet()) {
                    File file = getFile(group, asset.getKey());
                    if (file.exists()) continue;
                    file.getParentFile().mkdirs();
                    new FileDownloaderTask(asset.getValue(), file.getPath(), new FileDownloadCallback() {
                        @Override
                        public void onSuccess(Void result) {
                        }
                    }, context).run();
                    saved = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "Unable to sync the assets of " + group, e);
            }
        }
        if (saved) tokensCollection.notifyChanges();
    }

    private File getFile(String assetsGroup, String name) {
        return new File(new File(new File(context.getFilesDir(), ASSETS_DIR), assetsGroup), name + ".png");
    }

    private String getResolution() {
        int density = context.getResources().getDisplayMetrics().densityDpi;
        if (density <= DisplayMetrics.DENSITY_MEDIUM) return "med";
        if (density <= DisplayMetrics.DENSITY_HIGH) return "high";
        return "extra_high";
    }
}
