/*
 * Shows and hides a slide-up panel using view property animations, and reports each step to one
 * optional listener. openLayer and closeLayer both check the opened flag, so a repeated call does
 * nothing. The flag flips before any animation starts, so isOpened already gives the target state
 * while a slide is running. onOpen and onClose fire at once; onOpened and onClosed fire when the
 * slide ends, or at once for an instant close.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that slides up over the content below it. It starts closed (invisible) and takes the
 * touches that fall on it while open.
 */
public class SlidingLayer extends FrameLayout {

    public interface OnInteractListener {
        void onOpen();

        void onClose();

        void onOpened();

        void onClosed();
    }

    private OnInteractListener listener;
    private boolean opened;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(INVISIBLE);
        setClickable(true);
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer() {
        if (opened) return;
        opened = true;
        if (listener != null) listener.onOpen();
        // Cancelling a running close here drops its end action, so onClosed cannot hide the layer
        // after it has been reopened.
        animate().cancel();
        // The panel starts one full height below its resting place, so animating translationY to 0
        // slides it up into view. Before layout the height is 0, and the panel then simply
        // appears.
        setTranslationY(getHeight());
        setVisibility(VISIBLE);
        animate().translationY(0).withEndAction(() -> {
            if (listener != null) listener.onOpened();
        });
    }

    /**
     * @param smooth slides the layer down; otherwise it goes at once
     */
    public void closeLayer(boolean smooth) {
        if (!opened) return;
        opened = false;
        if (listener != null) listener.onClose();
        // Cancelling a running open drops its pending onOpened, so the listener never hears opened
        // after close.
        animate().cancel();
        if (smooth) {
            animate().translationY(getHeight()).withEndAction(this::onClosed);
        } else {
            onClosed();
        }
    }

    private void onClosed() {
        setVisibility(INVISIBLE);
        setTranslationY(0);
        if (listener != null) listener.onClosed();
    }
}
