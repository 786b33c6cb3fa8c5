package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanTransactionPayloadModule_ProvidesPresenterFactory implements Factory<ScanTransactionPayloadPresenter> {
  private final ScanTransactionPayloadModule module;

  private final Provider<ScanTransactionPayloadContracts.Interactor> interactorProvider;

  private final Provider<ScanTransactionPayloadContracts.Router> routerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ScanTransactionPayloadModule_ProvidesPresenterFactory(ScanTransactionPayloadModule module, Provider<ScanTransactionPayloadContracts.Interactor> interactorProvider, Provider<ScanTransactionPayloadContracts.Router> routerProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public ScanTransactionPayloadPresenter get() {
    return providesPresenter(module, interactorProvider.get(), routerProvider.get(), analyticsControllerProvider.get());
  }

  public static ScanTransactionPayloadModule_ProvidesPresenterFactory create(ScanTransactionPayloadModule module, Provider<ScanTransactionPayloadContracts.Interactor> interactorProvider, Provider<ScanTransactionPayloadContracts.Router> routerProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new ScanTransactionPayloadModule_ProvidesPresenterFactory(module, interactorProvider, routerProvider, analyticsControllerProvider);
  }

  public static ScanTransactionPayloadPresenter providesPresenter(ScanTransactionPayloadModule instance, ScanTransactionPayloadContracts.Interactor interactor, ScanTransactionPayloadContracts.Router router, AnalyticsController analyticsController) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor, router, analyticsController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
