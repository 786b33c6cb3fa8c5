/*
 * Adds a centered indeterminate progress bar to the activity's content frame on the first show,
 * then only switches its visibility between VISIBLE and GONE. A hide before any show does nothing.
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
 * A spinning wheel in the middle of the activity's content, over it.
 */
public class IndeterminateProgressBar implements ProgressHandler {
    private final Activity activity;
    /**
     * Null until the first show. Once added to the content view it stays attached and is reused,
     * so repeated show calls never stack extra bars.
     */
    private ProgressBar progressBar;

    public IndeterminateProgressBar(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        if (progressBar == null) {
            progressBar = new ProgressBar(activity);
            progressBar.setIndeterminate(true);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
