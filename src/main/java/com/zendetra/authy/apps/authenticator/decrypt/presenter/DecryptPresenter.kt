/*
 * Connects the decrypt screen to its interactor and router. The view forwards the typed password,
 * the interactor reports back through the Output callbacks, and the presenter passes each result
 * on to the view. After a successful decryption it reads nextStep, which the view sets in
 * onCreate, to decide where the router navigates.
 */
package com.zendetra.authy.apps.authenticator.decrypt.presenter

import com.zendetra.authy.apps.authenticator.decrypt.entity.NextStepAfterDecrypt
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract
import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouterContract
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptViewContract
import com.zendetra.authy.base.presenter.BasePresenter

import javax.inject.Inject

class DecryptPresenter @Inject constructor(private val interactor: DecryptInteractorContract,
                                           private val router: DecryptRouterContract
): BasePresenter<DecryptViewContract>(), DecryptPresenterContract, DecryptInteractorContract.Output {

    init {
        // Registering as output at construction lets every interactor result reach this presenter.
        interactor.output = this
    }

    var nextStep: NextStepAfterDecrypt? = null

    override fun decryptApps(password: String) = interactor.decryptApps(password)

    override fun wrongPassword() {
        view?.wrongPassword()
    }

    override fun invalidPassword() {
        view?.invalidPassword()
    }

    override fun decryptedApps(count: Int?) {
        if (count != null) {
            view?.decryptedApps(count)
        } else {
            view?.decryptedAllApps()
        }

        // nextStep is a mutable var, so Kotlin cannot smart-cast it, which is why the explicit
        // casts are needed. Both null and None fall through to goBack.
        when (nextStep) {
            is NextStepAfterDecrypt.EditApp -> router.goToEditApp((nextStep as NextStepAfterDecrypt.EditApp).tokenLocalId)
            is NextStepAfterDecrypt.ScanApp -> router.goToScan((nextStep as NextStepAfterDecrypt.ScanApp).data)
            else -> router.goBack()
        }
    }

    override fun destroy() {
        super.destroy()
        router.destroy()
    }
}
