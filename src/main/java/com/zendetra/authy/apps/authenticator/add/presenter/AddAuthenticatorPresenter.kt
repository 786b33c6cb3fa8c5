/*
 * Runs the add-authenticator screen: view requests go to the interactor, and the interactor
 * reports back through the Output callbacks this presenter implements, which update the view, send
 * analytics and route onward. The last searched logo is kept in normalized form so the
 * logo-searched and logo-selected analytics events can record what the user typed. A loaded app is
 * held in authenticatorApp, and its logo is replaced when an issuer lookup succeeds. After a save,
 * the fromUri flag sets the routing arguments and decides whether the view is closed.
 */
package com.zendetra.authy.apps.authenticator.add.presenter

import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract
import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouterContract
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorViewContract
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.entity.AuthenticatorApp
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType

import java.util.Locale

import javax.inject.Inject

class AddAuthenticatorPresenter @Inject constructor(
    private val interactor: AddAuthenticatorInteractorContract,
    private val router: AddAuthenticatorRouterContract,
    private val analyticsController: AnalyticsController,
    private val configLoader: ConfigLoader
) : BasePresenter<AddAuthenticatorViewContract>(),
    AddAuthenticatorPresenterContract, AddAuthenticatorInteractorContract.Output {

    var authenticatorApp: AuthenticatorApp? = null
    var fromUri: Boolean = false

    /**
     * Empty until searchLogo runs; onSavedApp checks for the empty value to skip the logo-selected
     * event.
     */
    private var logoSearched: String = ""

    init {
        // Registers this presenter as the interactor's callback target; without it, results of
        // searches, loads and saves would not reach the Output methods below.
        interactor.output = this
    }

    override fun searchLogo(logo: String) {
        // Lowercased with the default locale and trimmed, so "  GitHub " becomes "github" for both
        // the lookup and the later analytics.
        logoSearched = logo.lowercase(Locale.getDefault()).trim()
        interactor.searchLogo(logoSearched)
    }

    override fun searchIssuer(originalName: String) {
        interactor.searchIssuer(originalName)
    }

    override fun cancelSearch() {
        interactor.cancelSearch()
    }

    override fun loadApp(localId: String?) {
        interactor.loadApp(localId)
    }

    override fun addApp(authenticatorApp: AuthenticatorApp) {
        interactor.addApp(authenticatorApp)
    }

    override fun onLogoFound(config: AppConfig) {
        // The logo is shown either way, but only a config marked downloaded counts as a search hit
        // for analytics.
        if (config.downloaded) {
            sendLogoSearchedEvent(true, config.issuer)
        }
        view?.showLogo(config)
    }

    override fun onLogoNotFound() {
        sendLogoSearchedEvent(false)
        view?.showDefaultLogo(true)
    }

    override fun noConnectivity(logo: String) {
        view?.showConnectionError(logo)

        // No connectivity is similar to a logo not found
        onLogoNotFound()
    }

    override fun onLoadedApp(authenticatorApp: AuthenticatorApp) {
        this.authenticatorApp = authenticatorApp
        view?.onLoadedAccount()
    }

    override fun onNoLoadedApp() {
        view?.onNoLoadedAccount()
    }

    override fun onInvalidLogo() {
        view?.onInvalidService()
    }

    override fun onInvalidName() {
        view?.onInvalidName()
    }

    override fun getGenericLogos() {
        interactor.getGenericLogos()
    }

    private fun sendLogoSearchedEvent(logoFound: Boolean, logo: String? = null) {
        val event = EventFactory.createEvent(EventType.LOGO_SEARCHED) as AccountEvent
        // The issuer is attached only when the caller supplies one, as onLogoFound does; a
        // not-found event carries just the search term and the flag.
        logo?.let { event.setLogo(it) }
        event.setLogoSearched(logoSearched)
        event.setLogoFound(logoFound)
        analyticsController.sendAccountEvent(event)
    }

    override fun onGenericLogos(genericLogos: List<GenericConfig>) {
        view?.onGenericLogos(genericLogos)
    }

    override fun onCanceledSearch() {
        view?.showDefaultLogo(true)
    }

    override fun onSavedApp(authenticatorApp: ExistingAuthenticatorApp, isNew: Boolean) {
        // Events go out before routing, in this order: account added for new apps, then logo
        // selected if a search term was recorded.
        if (isNew) {
            val event = EventFactory.createEvent(EventType.ACCOUNT_ADD) as AccountEvent
            event.setInfoFromToken(authenticatorApp.token)
            analyticsController.sendAccountEvent(event)
        }

        if (logoSearched.length > 0) {
            sendLogoSelectedEvent(authenticatorApp, isNew)
        }

        // The saved app's id is asserted non-null here; a null id throws before navigation or
        // finishing.
        router.goToTokens(authenticatorApp.id!!, isNew, fromUri)
        // When opened from a URI, the view is closed once the tokens screen has been requested.
        if (fromUri) {
            view?.finish()
        }
    }

    override fun onIssuerFound(issuer: String) {
        // Ignored when no app has been loaded; otherwise the lowercased issuer becomes the app's
        // logo.
        authenticatorApp?.let {
            it.logo = issuer.lowercase(Locale.getDefault())
        }
    }

    override fun onNoIssuerFound() {
        view?.onNoIssuerFound()
    }

    private fun sendLogoSelectedEvent(app: ExistingAuthenticatorApp, isNew: Boolean) {
        val event = EventFactory.createEvent(EventType.LOGO_SELECTED) as AccountEvent
        event.setLogo(app.logo)
        event.setIsNew(isNew)
        event.setLogoSearched(logoSearched)
        event.setIsGeneric(configLoader.isGenericLogo(app.logo))
        analyticsController.sendAccountEvent(event)
    }

    override fun onErrorSavingApp(e: Exception) {
        view?.onErrorSavingAccount()
    }

    /**
     * Go to tokens step
     */
    fun goToTokens() {
        router.goToTokens()
    }

    override fun destroy() {
        super.destroy()

        router.destroy()
    }
}
