package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * How a token looks: its colours, and the group its downloaded images belong to. This base has
 * no group and no images, so the config loader falls back to the generic look.
 */
public class AssetData {

    protected String assetsGroup;
    protected String tokenLabel = "";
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
        return null;
    }

    public Bitmap getMenuImage(Context context) {
        return null;
    }

    public Bitmap getMenuImageV2(Context context) {
        return null;
    }
}
