/*
 * Builds a new authenticator account from intent extras and finds a logo for it before the naming
 * step. loadAccount sets the presenter's app from the secret, name, digits and issuer. It then
 * either looks up the logo by issuer, searches for an issuer by name, or opens the logo selector.
 * The presenter answers through showLogo, showDefaultLogo or onNoIssuerFound. These choose between
 * the name screen and the superclass handling by back stack depth and by whether the name fragment
 * is visible, and each one dismisses the progress dialog shown earlier.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.Context
import android.content.Intent
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import java.io.Serializable

class AddAuthenticatorActivity : SetupAuthenticatorActivity() {

    /**
     * Null when there is no presenter or when it holds an app of another type.
     */
    private val newAuthenticatorApp: NewAuthenticatorApp?
        get(): NewAuthenticatorApp? = getPresenter()?.authenticatorApp as? NewAuthenticatorApp

    override fun setContentView() {
        setContentView(R.layout.activity_authenticator_processing)
    }

    override fun inject() {
        Authy.getComponentBuilder(this).addAuthenticatorComponent(this).inject(this)
    }

    override fun loadAccount() {
        getPresenter()?.fromUri = isFromUri()
        // Without a secret there is nothing to add, so the screen closes, first opening the tokens
        // screen when it was launched from a URI.
        if (this.intent.hasExtra(EXTRA_SECRET)) {
            getPresenter()?.apply {
                // Digits fall back to 6 when the extra is absent or null. The shown name is
                // formatted while originalName keeps the raw extra, and the issuer fills both logo
                // and originalIssuer.
                authenticatorApp = NewAuthenticatorApp(
                    name = formatName(intent.getStringExtra(EXTRA_NAME)),
                    seed = intent.getStringExtra(EXTRA_SECRET)!!,
                    digits = intent.getIntExtra(EXTRA_DIGITS, 6),
                    originalName = intent.getStringExtra(EXTRA_NAME),
                    logo = intent.getStringExtra(EXTRA_ISSUER),
                    originalIssuer = intent.getStringExtra(EXTRA_ISSUER)
                )
            }
            val logo = newAuthenticatorApp?.logo
            when {
                logo.isNullOrBlank() -> {
                    val name = newAuthenticatorApp?.originalName?.takeIf { it.isNotEmpty() }
                    if (name != null) {
                        ProgressDialogFragment.show(supportFragmentManager)
                        // The elvis branch opens the selector directly when this call yields null,
                        // as it does with no presenter.
                        getPresenter()?.searchIssuer(name) ?: showLogoSelector(null)
                    } else {
                        showLogoSelector(null)
                    }
                }
                else -> {
                    ProgressDialogFragment.show(supportFragmentManager)
                    getLogo(newAuthenticatorApp?.logo)
                }
            }
        } else {
            if (isFromUri()) {
                goToMainActivity()
            }
            finish()
        }
    }

    override fun onNoIssuerFound() {
        showLogoSelector(null)
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    /**
     * A null logo does nothing. An image found by configLoader goes straight to the name fragment
     * if that fragment exists, and in every other case the presenter is asked to search for the
     * logo.
     */
    override fun getLogo(logo: String?) {
        logo?.let {
            configLoader.getGenericImage(logo, AssetType.LOGO)?.let { image ->
                if (getAuthenticatorInputNameFragment() != null) {
                    getAuthenticatorInputNameFragment()?.showLogo(image)
                } else {
                    getPresenter()?.searchLogo(logo)
                }
            } ?: getPresenter()?.searchLogo(logo)
        }
    }

    override fun showLogo(config: AppConfig) {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        val image = config.logo?.path
        val issuer = config.issuer
        // An empty back stack means no step is showing yet, so the name screen opens with the
        // found issuer. Otherwise the logo path goes to the visible name screen, or to the
        // superclass when that screen is missing or hidden. A config without a logo path changes
        // nothing there.
        if (backStackEntryCount == 0) {
            showNameSelection(newAuthenticatorApp?.name, issuer)
        } else {
            val fragment = getFragment(AuthenticatorInputNameFragment.TAG)
            if (fragment == null || fragment.isHidden) {
                image?.let {
                    super.showLogo(config)
                }
            } else image?.let {
                showSelectedLogoInNameSelection(it, issuer)
            }
        }
        // Closes the progress dialog opened in loadAccount, whichever branch ran above.
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    override fun showDefaultLogo(showMessage: Boolean) {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        // The same three-way choice as showLogo, but without a config, so it falls back to the
        // selector, the superclass default or editLogo for the stored logo.
        if (backStackEntryCount == 0) {
            showLogoSelector(newAuthenticatorApp?.logo)
        } else {
            val fragment = getFragment(AuthenticatorInputNameFragment.TAG)
            if (fragment == null || fragment.isHidden) {
                super.showDefaultLogo(showMessage)
            } else {
                editLogo(newAuthenticatorApp?.logo)
            }
        }
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    private fun isFromUri() = this.intent.getBooleanExtra(EXTRA_FROM_URI, false)

    private fun goToMainActivity() = getPresenter()?.goToTokens()

    /**
     * Adds a space after the first colon unless one already follows it. "Acme:bob" gives indexes 4
     * and -1, so it becomes "Acme: bob". "Acme: bob" gives 4 and 4, and a name with no colon gives
     * -1 and -1, so both stay as they are.
     */
    private fun formatName(name: String?) = when {
        name != null && name.indexOf(":") != name.indexOf(": ") -> name.replaceFirst(":", ": ")
        else -> name
    }

    companion object {
        private const val EXTRA_SECRET = "extras.secret"
        private const val EXTRA_NAME = "extras.name"
        private const val EXTRA_ISSUER = "extras.issuer"
        private const val EXTRA_FROM_URI = "extras.fromUri"
        private const val EXTRA_DIGITS = "extras.digits"

        @JvmStatic
        fun getIntent(
            context: Context,
            secret: String?,
            name: String?,
            issuer: String?,
            digits: Int?,
            fromUri: Boolean
        ): Intent {
            val intent = Intent(context, AddAuthenticatorActivity::class.java)
            intent.apply {
                putExtra(EXTRA_SECRET, secret)
                // The cast picks the Serializable overload so a null digits value can be stored,
                // and loadAccount then reads it back as 6.
                putExtra(EXTRA_DIGITS, digits as Serializable?)
                putExtra(EXTRA_NAME, name)
                putExtra(EXTRA_ISSUER, issuer)
                putExtra(EXTRA_FROM_URI, fromUri)
            }
            return intent
        }
    }
}
