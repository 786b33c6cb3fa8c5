package com.zendetra.authy.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's classic (non-MVP) screens: the PIN screens, the login request screens and the
 * main screen. Each subclass injects itself in onCreate.
 */
public class BaseActivity extends AppCompatActivity {
}
