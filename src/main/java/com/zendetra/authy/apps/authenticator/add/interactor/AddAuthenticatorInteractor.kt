/*
 * Adds or updates authenticator accounts and looks up issuer configs and logos. Every result goes
 * to the nullable output as a callback, so results are dropped while output is unset. All methods
 * except getGenericLogos do their work in a coroutine on the main dispatcher. Saving validates
 * first, then stores locally, caches the logo's config, uploads, and reports onSavedApp last. Only
 * the logo search keeps its Job, so it is the only work cancelSearch can stop.
 */
package com.zendetra.authy.apps.authenticator.add.interactor

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.Image
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.apps.entity.AuthenticatorApp
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class AddAuthenticatorInteractor @Inject constructor(
    private val repository: AuthenticatorAppsRepositoryContract,
    private val configRepository: ConfigRepositoryContract,
    @Named("main")
    private val mainDispatcher: CoroutineDispatcher,
    private val otpAuthPayloadMapper: OtpAuthPayloadMapper
) : AddAuthenticatorInteractorContract {

    override var output: AddAuthenticatorInteractorContract.Output? = null

    /**
     * Each searchLogo call overwrites this, so cancelSearch reaches only the latest search, and
     * earlier ones keep running.
     */
    internal var searchJob: Job? = null

    override fun searchLogo(logo: String) {
        searchJob = mainDispatcher.launch {
            try {
                val config: AppConfig? = configRepository.searchConfig(logo)
                config?.let {
                    // The issuer is reported only for a downloaded config whose issuer differs
                    // from the query: a search for "acme" yielding issuer "Acme Inc" calls
                    // onIssuerFound, while one yielding "acme" does not.
                    if (it.downloaded && it.issuer != logo) {
                        output?.onIssuerFound(it.issuer)
                    }
                }

                // This also runs when no config was found, which ends in onLogoNotFound.
                findAppLogo(config)
            } catch (e: Exception) {
                // Cancellation from cancelSearch is ignored here, so a canceled search sends no
                // noConnectivity; any other failure is reported as lost connectivity.
                if (e !is CancellationException) {
                    output?.noConnectivity(logo)
                }
            }
        }
    }

    override fun cancelSearch() {
        // A search that has already finished, or was never started, gets no onCanceledSearch
        // callback.
        if (searchJob?.isActive == true) {
            output?.onCanceledSearch()

            searchJob?.cancel()
        }
    }

    override fun searchIssuer(originalName: String) {
        mainDispatcher.launch {
            try {
                val config: AppConfig? = configRepository.searchIssuerAndConfig(originalName)

                // A null config and a thrown exception both end in onNoIssuerFound.
                config?.let {
                    output?.onIssuerFound(it.issuer)
                    findAppLogo(config = it)
                } ?: output?.onNoIssuerFound()

            } catch (e: Exception) {
                output?.onNoIssuerFound()
            }
        }
    }

    override fun addApp(authenticatorApp: AuthenticatorApp) {
        when (authenticatorApp) {
            is NewAuthenticatorApp -> addNewAccount(authenticatorApp)
            is ExistingAuthenticatorApp -> updateApp(authenticatorApp)
        }
    }

    override fun loadApp(localId: String?) {
        mainDispatcher.launch {
            val app: ExistingAuthenticatorApp? = repository.getApp(localId)
            app?.let {
                output?.onLoadedApp(it)
            } ?: output?.onNoLoadedApp()
        }
    }

    override fun getGenericLogos() {
        output?.onGenericLogos(configRepository.getGenericConfigs())
    }

    private fun addNewAccount(authenticatorApp: NewAuthenticatorApp) {
        mainDispatcher.launch {
            // Checks run in order, so an app missing both logo and name reports only
            // onInvalidLogo.
            if (authenticatorApp.logo.isNullOrEmpty()) {
                output?.onInvalidLogo()
                return@launch
            }

            if (authenticatorApp.name.isNullOrEmpty()) {
                output?.onInvalidName()
                return@launch
            }

            try {
                // Any exception from validation, the local save or the upload goes to
                // onErrorSavingApp, and later steps are skipped; if the upload fails, the app has
                // already been saved locally.
                otpAuthPayloadMapper.validateSecretSeed(authenticatorApp.seed)
                otpAuthPayloadMapper.validateDigits(authenticatorApp.digits)

                val app: ExistingAuthenticatorApp = repository.addApp(authenticatorApp)
                app.logo?.let { configRepository.saveConfigFromCache(it) }
                repository.uploadApp(app)
                output?.onSavedApp(app = app, isNew = true)
            } catch (e: Exception) {
                output?.onErrorSavingApp(e)
            }
        }
    }

    private fun updateApp(authenticatorApp: ExistingAuthenticatorApp) {
        mainDispatcher.launch {
            // An existing app may have no logo if its token has an account type; it is rejected
            // only when both are empty.
            if (authenticatorApp.logo.isNullOrEmpty() &&
                authenticatorApp.token.accountType.isNullOrEmpty()
            ) {
                output?.onInvalidLogo()
                return@launch
            }

            if (authenticatorApp.name.isNullOrEmpty()) {
                output?.onInvalidName()
                return@launch
            }

            try {
                val app: ExistingAuthenticatorApp? = repository.updateApp(authenticatorApp)

                // A null result from the repository is reported as an account that was not found.
                if (app == null) {
                    output?.onErrorSavingApp(IllegalArgumentException("account not found"))
                    return@launch
                }

                app.logo?.let { configRepository.saveConfigFromCache(it) }
                repository.uploadApp(app)

                output?.onSavedApp(app = app, isNew = false)
            } catch (e: Exception) {
                output?.onErrorSavingApp(e)
            }
        }
    }

    private fun findAppLogo(config: AppConfig?) {
        val logo: Image? = config?.logo

        // The logo counts as found only when both the image and its path are non-null.
        if (logo == null || logo.path == null) {
            output?.onLogoNotFound()
        } else {
            output?.onLogoFound(config)
        }
    }
}
