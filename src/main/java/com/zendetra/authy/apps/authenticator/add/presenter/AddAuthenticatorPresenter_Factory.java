/*
 * Builds AddAuthenticatorPresenter objects for Dagger from four providers: an interactor, a
 * router, an analytics controller and a config loader. The static create method wraps the
 * providers in a factory. Each get call pulls one value from every provider and hands them to
 * newInstance, which calls the presenter constructor in the same argument order. Whether repeated
 * get calls share dependencies depends only on what the providers return, since this class keeps
 * no instances of its own.
 */
package com.zendetra.authy.apps.authenticator.add.presenter;

import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract;
import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouterContract;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAuthenticatorPresenter_Factory implements Factory<AddAuthenticatorPresenter> {
  /**
   * The providers are kept rather than their values, so no dependency is resolved until get is
   * called.
   */
  private final Provider<AddAuthenticatorInteractorContract> interactorProvider;

  private final Provider<AddAuthenticatorRouterContract> routerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  public AddAuthenticatorPresenter_Factory(
      Provider<AddAuthenticatorInteractorContract> interactorProvider,
      Provider<AddAuthenticatorRouterContract> routerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  @Override
  public AddAuthenticatorPresenter get() {
    // Providers are read in constructor order, interactor first, so a provider that throws stops
    // creation before the presenter constructor runs.
    return newInstance(
        interactorProvider.get(), routerProvider.get(), analyticsControllerProvider.get(), configLoaderProvider.get());
  }

  public static AddAuthenticatorPresenter_Factory create(
      Provider<AddAuthenticatorInteractorContract> interactorProvider,
      Provider<AddAuthenticatorRouterContract> routerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new AddAuthenticatorPresenter_Factory(
        interactorProvider, routerProvider, analyticsControllerProvider, configLoaderProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a presenter without providers;
   * get also routes through here.
   */
  public static AddAuthenticatorPresenter newInstance(
      AddAuthenticatorInteractorContract interactor,
      AddAuthenticatorRouterContract router,
      AnalyticsController analyticsController,
      ConfigLoader configLoader) {
    return new AddAuthenticatorPresenter(interactor, router, analyticsController, configLoader);
  }
}
