/*
 * Drives a two-step add-authenticator flow in which the user picks a logo and then enters a name,
 * with subclasses supplying the layout and loading the account. Fragments report user actions
 * through the callback interfaces, the activity passes them to the presenter, and the presenter
 * answers through the view-contract methods. The account being built lives on the presenter as
 * authenticatorApp: storeLogo writes its logo and opens the name step, and addApp writes its name
 * and asks the presenter to save it. Both steps share fragmentContainer, where addFragment shows
 * one fragment and hides every other added fragment.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.KeyboardHelper
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

abstract class SetupAuthenticatorActivity :
  BaseActivity<AddAuthenticatorViewContract, AddAuthenticatorPresenter>(),
  AddAuthenticatorViewContract,
  AuthenticatorLogoSelectionCallback,
  AuthenticatorInputNameCallback {

    /**
     * Until injection finishes, getPresenter returns null, so every getPresenter()?. call below
     * does nothing.
     */
    @Inject
    lateinit var addAuthenticatorPresenter: AddAuthenticatorPresenter

    @Inject
    lateinit var configLoader: ConfigLoader

    /**
     * Holds the most recent snackbar, and each new error message replaces it.
     */
    var snackbar: Snackbar? = null

    // Null until the presenter has been injected
    override fun getPresenter() =
      if (::addAuthenticatorPresenter.isInitialized) addAuthenticatorPresenter else null

    override fun getView() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subclass layout is set before loadAccount runs.
        setContentView()
        loadAccount()
    }

    abstract fun setContentView()

    /**
     * Sets the callback on each attached fragment, so a fragment gets the activity as its callback
     * whether it is new or restored.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is AuthenticatorLogoSelectionFragment ->
                fragment.authenticatorLogoSelectionCallback = this

            is AuthenticatorInputNameFragment ->
                fragment.authenticatorInputNameCallback = this
        }
    }

    /**
     * Returns true for every item, so all menu selections count as handled, but only the home item
     * does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Leaves the flow when the first step is showing, otherwise goes back one step
    override fun onBackPressed() {
        // The first fragment in the manager's list counts as the first step; popping its
        // back-stack entry would only remove it, so the activity finishes instead.
        if (supportFragmentManager.fragments.first().isVisible) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun showLogo(config: AppConfig) {
        // Caches the config under its issuer. decodeFile gives a null bitmap when the path is null
        // or unreadable.
        configLoader.updateConfigCache(config.issuer, config)
        getAuthenticatorLogoSelectionFragment()?.showLogo(
          BitmapFactory.decodeFile(config.logo?.path, getDefaultDecodeOptions()),
          config.issuer
        )
    }

    override fun showDefaultLogo(showMessage: Boolean) {
        getAuthenticatorLogoSelectionFragment()?.showLogoNotFound()
    }

    /**
     * The progress dialog from addApp is closed, and the user returns to the logo selector with
     * the current logo.
     */
    override fun onInvalidService() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        editLogo(getPresenter()?.authenticatorApp?.logo)
    }

    override fun onInvalidName() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        getAuthenticatorInputNameFragment()?.onInvalidName()
    }

    override fun onErrorSavingAccount() {
        ProgressDialogFragment.dismiss(supportFragmentManager)

        val view: ConstraintLayout = findViewById(R.id.fragmentContainer)
        snackbar = Snackbar.make(view, R.string.setup_account_error, Snackbar.LENGTH_SHORT).apply {
            show()
        }
    }

    /**
     * Does nothing when the presenter has no app. The progress dialog stays up until an error
     * callback dismisses it.
     */
    override fun addApp(name: String) {
        getPresenter()?.authenticatorApp?.let {
            ProgressDialogFragment.show(supportFragmentManager)

            it.name = name
            getPresenter()?.addApp(it)
        }
    }

    override fun editLogo(logo: String?) {
        showLogoSelector(logo)
    }

    protected fun getAuthenticatorLogoSelectionFragment() =
      getFragment(AuthenticatorLogoSelectionFragment.TAG) as? AuthenticatorLogoSelectionFragment

    protected fun getAuthenticatorInputNameFragment() =
      getFragment(AuthenticatorInputNameFragment.TAG) as? AuthenticatorInputNameFragment

    override fun getGenericLogos() {
        getPresenter()?.getGenericLogos()
    }

    override fun onGenericLogos(genericLogos: List<GenericConfig>) {
        getAuthenticatorLogoSelectionFragment()?.setupGenericLogoPicker(genericLogos)
    }

    override fun showConnectionError(logo: String) {
        val view: ConstraintLayout = findViewById(R.id.fragmentContainer)
        // Stays on screen until dismissed, and Retry repeats the fragment's search for the same
        // logo.
        snackbar = Snackbar
          .make(view, R.string.connectivity_problems,
            Snackbar.LENGTH_INDEFINITE)
          .setAction(R.string.retry) {
              getAuthenticatorLogoSelectionFragment()?.searchLogo(logo)
          }.apply {
              show()
          }
    }

    protected fun showLogoSelector(logo: String?) {
        // Reuses an existing selector; a new one starts with an empty string when the logo is
        // generic, otherwise with the logo itself.
        val fragment =
          getAuthenticatorLogoSelectionFragment() ?: AuthenticatorLogoSelectionFragment.newInstance(
            if (configLoader.isGenericLogo(logo)) "" else logo)
        addFragment(fragment, AuthenticatorLogoSelectionFragment.TAG)
    }

    protected fun showNameSelection(name: String?, logo: String?) {
        // The name step opens only once the presenter has an app, and a new fragment is told
        // whether that app is an ExistingAuthenticatorApp.
        if (getPresenter()?.authenticatorApp != null) {
            val nameFragment =
              getAuthenticatorInputNameFragment()?.let {
                  getLogo(logo)
                  return@let it
              } ?: AuthenticatorInputNameFragment.newInstance(
                name,
                logo,
                getPresenter()?.authenticatorApp is ExistingAuthenticatorApp)
            addFragment(nameFragment, AuthenticatorInputNameFragment.TAG)
        }
    }

    protected fun showSelectedLogoInNameSelection(path: String, logo: String?) {
        // If the file cannot be decoded, the bitmap is null and the user is sent back to pick a
        // logo again.
        val logoSelected = BitmapFactory.decodeFile(path, getDefaultDecodeOptions())

        if (logoSelected != null) {
            getAuthenticatorInputNameFragment()?.showLogo(logoSelected)
        } else {
            editLogo(logo)
        }
    }

    override fun searchLogo(logo: String) {
        KeyboardHelper.hideKeyboard(this)
        getPresenter()?.searchLogo(logo)
    }

    override fun storeLogo(logo: String) {
        getPresenter()?.authenticatorApp?.let {
            it.logo = logo
            showNameSelection(it.name, it.logo)
        }
    }

    override fun cancelSearch() {
        getPresenter()?.cancelSearch()
    }

    /**
     * Only newly added fragments go onto the back stack, so each step has at most one entry.
     * commitAllowingStateLoss lets this run after state is saved, but the change may not be
     * restored.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().also { transaction ->
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(R.id.fragmentContainer, fragment, tag)
                transaction.addToBackStack(tag)
            }

            // Hiding every other added fragment keeps only the target fragment visible in the
            // shared container.
            supportFragmentManager.fragments.forEach {
                if (it != fragment && it.isAdded) {
                    transaction.hide(it)
                }
            }

            transaction.commitAllowingStateLoss()
        }
    }

    abstract fun loadAccount()

    protected fun getFragment(tag: String) = supportFragmentManager.findFragmentByTag(tag)
}
