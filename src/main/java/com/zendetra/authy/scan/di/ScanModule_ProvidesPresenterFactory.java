/*
 * Builds the ScanPresenter by resolving its interactor, router and analytics controller from their
 * providers and passing them to ScanModule.providesPresenter, whose result is null-checked before
 * it is returned. The interactor and router providers are typed to the ScanContracts interfaces,
 * so any binding of those interfaces can back them.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.scan.presenter.ScanPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanModule_ProvidesPresenterFactory implements Factory<ScanPresenter> {

  private final ScanModule module;

  /**
   * Held as providers and not as values so each get() resolves the dependencies afresh, only when
   * a presenter is actually needed.
   */
  private final Provider<ScanContracts.Interactor> interactorProvider;

  private final Provider<ScanContracts.Router> routerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ScanModule_ProvidesPresenterFactory(ScanModule module,
      Provider<ScanContracts.Interactor> interactorProvider, Provider<ScanContracts.Router> routerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public ScanPresenter get() {
    // Dependencies are resolved in argument order, interactor, router, then analytics, each time
    // get() runs.
    return providesPresenter(module, interactorProvider.get(), routerProvider.get(), analyticsControllerProvider.get());
  }

  public static ScanModule_ProvidesPresenterFactory create(ScanModule module,
      Provider<ScanContracts.Interactor> interactorProvider, Provider<ScanContracts.Router> routerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ScanModule_ProvidesPresenterFactory(module, interactorProvider, routerProvider, analyticsControllerProvider);
  }

  /**
   * Static entry point that takes ready-made dependencies; a null result from the module throws
   * instead of being handed out.
   */
  public static ScanPresenter providesPresenter(ScanModule instance,
      ScanContracts.Interactor interactor, ScanContracts.Router router, AnalyticsController analyticsController) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor, router, analyticsController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
