package com.zendetra.authy.ui;

/**
 * Shows that the screen waits for work in the background.
 */
public interface ProgressHandler {
    void show();

    void hide();
}
