/*
 * Supplies DecryptPresenter objects by pulling an interactor and a router from their providers on
 * each get() call and passing both to the presenter constructor through newInstance. The providers
 * are typed by the contract interfaces, so the presenter receives whatever implementation the
 * graph binds to DecryptInteractorContract and DecryptRouterContract.
 */
package com.zendetra.authy.apps.authenticator.decrypt.presenter;

import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract;
import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DecryptPresenter_Factory implements Factory<DecryptPresenter> {
  private final Provider<DecryptInteractorContract> interactorProvider;

  private final Provider<DecryptRouterContract> routerProvider;

  public DecryptPresenter_Factory(Provider<DecryptInteractorContract> interactorProvider,
      Provider<DecryptRouterContract> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DecryptPresenter get() {
    return newInstance(interactorProvider.get(), routerProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is fetched until get() is called.
   */
  public static DecryptPresenter_Factory create(
      Provider<DecryptInteractorContract> interactorProvider,
      Provider<DecryptRouterContract> routerProvider) {
    return new DecryptPresenter_Factory(interactorProvider, routerProvider);
  }

  public static DecryptPresenter newInstance(DecryptInteractorContract interactor,
      DecryptRouterContract router) {
    return new DecryptPresenter(interactor, router);
  }
}
