package com.zendetra.authy.apps.authenticator.add.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment

/**
 * Activity to edit an existing authenticator account, identified by its token local id.
 */
class EditAuthenticatorActivity : SetupAuthenticatorActivity() {

    private val existingAuthenticatorApp: ExistingAuthenticatorApp?
        get() = getPresenter()?.authenticatorApp as? ExistingAuthenticatorApp

    /**
     * Decoded once, and only when a token-based logo load returns no image.
     */
    private val defaultImage: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.authenticator_blue,
            getDefaultDecodeOptions())
    }

    override fun setContentView() {
        setContentView(R.layout.activity_authenticator_processing)
    }

    override fun inject() {
        Authy.getComponentBuilder(this)
            .addAuthenticatorComponent(this)
            .inject(this)
    }

    override fun onLoadedAccount() {
        existingAuthenticatorApp?.let { app ->
            // If app.logo is empty and the account type isn't an authenticator one, the account type is used instead.
            // Otherwise, the logo key is used.
            val logo = if (app.logo.isNullOrEmpty() && !isAuthenticatorAccountType()) app.token.accountType else app.logo

            showNameSelection(app.name, logo)
        } ?: run {
            onNoLoadedAccount()
        }
    }

    override fun loadAccount() {
        // The extra key must match the one written by getIntent; without it there is nothing to
        // edit, so the activity closes.
        if (intent.hasExtra("extras.token_local_id")) {
            // The progress dialog stays up until a logo load finishes or the account fails to
            // load; onLoadedAccount does not dismiss it.
            ProgressDialogFragment.show(supportFragmentManager)
            getPresenter()?.loadApp(intent.getStringExtra("extras.token_local_id"))
        } else {
            finish()
        }
    }

    override fun onNoLoadedAccount() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        finish()
    }

    override fun getLogo(logo: String?) {
        existingAuthenticatorApp?.let {
            loadLogo(it)
        } ?: run { finish() }
    }

    private fun loadLogo(app: ExistingAuthenticatorApp) {
        when {
            // Any non-null logo key, even an empty one, takes the config path.
            app.logo != null -> loadNewLogo(app.logo as String)
            else -> loadOldLogo(app)
        }
    }

    // Without a logo key, the logo image is loaded for the token itself, falling back to the default image
    private fun loadOldLogo(app: ExistingAuthenticatorApp) {
        configLoader.loadImage(app.token, AssetType.LOGO_ALT) {
            getAuthenticatorInputNameFragment()?.showLogo(it ?: defaultImage)
            ProgressDialogFragment.dismiss(supportFragmentManager)
        }
    }

    // With a logo key, the logo is loaded from the config for that key
    private fun loadNewLogo(logo: String) {
        configLoader.loadConfig(logo) { config ->
            when (config) {
                is AppConfig -> {
                    val path = config.logo?.path
                    if (path != null) showSelectedLogoInNameSelection(path, logo)
                    else showLogoSelector(logo)
                }
                is GenericConfig -> {
                    val genericImage = configLoader.getGenericImage(logo, AssetType.LOGO)
                    if (genericImage != null) {
                        // If the name fragment is not attached, the logo selector is shown
                        // instead.
                        getAuthenticatorInputNameFragment()?.showLogo(genericImage) ?: showLogoSelector("")
                    } else {
                        // just in case we are unable to load a generic logo
                        showLogoSelector("")
                    }
                }
            }
            // Dismissed once the config callback has run, whichever config type came back.
            ProgressDialogFragment.dismiss(supportFragmentManager)
        }
    }

    /**
     * False when no app, token or account type has been loaded.
     */
    private fun isAuthenticatorAccountType() = existingAuthenticatorApp?.token?.accountType?.startsWith("authenticator") ?: false

    companion object {
        @JvmStatic
        fun getIntent(context: Context, tokenLocalId: String): Intent = Intent(context, EditAuthenticatorActivity::class.java).apply {
            putExtra("extras.token_local_id", tokenLocalId)
        }
    }
}
