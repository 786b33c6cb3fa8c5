/*
 * Holds a token's display colours as hex strings and finds its images through the injected assets
 * manager by group and image name. Subclasses inject themselves and set assetsGroup in their
 * constructors; the colour defaults stand until a subclass or a class in this package overwrites
 * the protected fields.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

/**
 * How a token looks: its colours, and the group its downloaded images belong to. Built directly,
 * it has no assets manager and no images, so the config loader falls back to the generic look.
 */
public class AssetData {

    /**
     * Package-private so injectors in this package can set it for subclasses; while it is null,
     * every image getter returns null.
     */
    @Inject AuthyAssetsManager assetManager;
    /**
     * Set to the account type or app id by the subclasses; null in a directly built instance.
     */
    protected String assetsGroup;
    protected String tokenLabel = "";
    /**
     * Colours use the #RRGGBB form, e.g. #0088c7 for the timer and the circle.
     */
    protected String timerColor = "#0088c7";
    protected String backgroundColor = "#FFFFFF";
    protected String labelsColor = "#B2B2B2";
    protected String labelShadowColor = "#000000";
    protected String tokenColor = "#000000";
    protected String circleColor = "#0088c7";
    protected String circleBackground = "#EEEEEE";

    public String getAssetsGroup() {
        return assetsGroup;
    }

    public String getTokenLabel() {
        return tokenLabel;
    }

    public String getTimerColor() {
        return timerColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getLabelsColor() {
        return labelsColor;
    }

    public String getLabelShadowColor() {
        return labelShadowColor;
    }

    public String getTokenColor() {
        return tokenColor;
    }

    public String getCircleColor() {
        return circleColor;
    }

    public String getCircleBackground() {
        return circleBackground;
    }

    public Bitmap getLogoImage(Context context) {
        return assetManager == null ? null : assetManager.getImage(assetsGroup, "logo");
    }

    public Bitmap getMenuImage(Context context) {
        return assetManager == null ? null : assetManager.getImage(assetsGroup, "menu_item");
    }

    public Bitmap getMenuImageV2(Context context) {
        return assetManager == null ? null : assetManager.getImage(assetsGroup, "menu_item_v2");
    }
}
