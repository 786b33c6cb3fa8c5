/*
 * Creates a horizontal-style bar on the first show and adds it to the activity's content frame,
 * full width and pinned to the top. Later show and hide calls only switch its visibility, and a
 * hide before any show does nothing.
 */
package com.zendetra.authy.ui.progress;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zendetra.authy.ui.ProgressHandler;

/**
 * A thin moving bar along the top of the activity's content.
 */
public class MaterialProgressHandler implements ProgressHandler {
    private final Activity activity;
    private ProgressBar progressBar;

    public MaterialProgressHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        if (progressBar == null) {
            // The three-argument constructor with progressBarStyleHorizontal gives the flat bar
            // style. setIndeterminate then makes it animate without a progress value.
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(true);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
