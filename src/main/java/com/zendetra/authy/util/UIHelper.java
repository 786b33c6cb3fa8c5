package com.zendetra.authy.util;

import android.content.Context;

import androidx.annotation.DimenRes;

public final class UIHelper {

    private UIHelper() {
    }

    /**
     * How many columns of the given width fit across the screen; at least one.
     */
    public static int calculateColumnsByScreenSize(Context context, @DimenRes int columnWidth) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int width = context.getResources().getDimensionPixelSize(columnWidth);
        return Math.max(1, screenWidth / width);
    }
}
