package com.zendetra.authy.transactionalOtp.show.di;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowTransactionalOtpModule_ProvidesPresenterFactory implements Factory<ShowTransactionDetailPresenter> {
  private final ShowTransactionalOtpModule module;

  private final Provider<ShowTransactionDetailContracts.Interactor> interactorProvider;

  private final Provider<ShowTransactionDetailContracts.Router> routerProvider;

  private final Provider<TransactionPayloadDecoder> transactionPayloadDecoderProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ShowTransactionalOtpModule_ProvidesPresenterFactory(ShowTransactionalOtpModule module, Provider<ShowTransactionDetailContracts.Interactor> interactorProvider, Provider<ShowTransactionDetailContracts.Router> routerProvider, Provider<TransactionPayloadDecoder> transactionPayloadDecoderProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.transactionPayloadDecoderProvider = transactionPayloadDecoderProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public ShowTransactionDetailPresenter get() {
    return providesPresenter(module, interactorProvider.get(), routerProvider.get(), transactionPayloadDecoderProvider.get(), analyticsControllerProvider.get());
  }

  public static ShowTransactionalOtpModule_ProvidesPresenterFactory create(ShowTransactionalOtpModule module, Provider<ShowTransactionDetailContracts.Interactor> interactorProvider, Provider<ShowTransactionDetailContracts.Router> routerProvider, Provider<TransactionPayloadDecoder> transactionPayloadDecoderProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new ShowTransactionalOtpModule_ProvidesPresenterFactory(module, interactorProvider, routerProvider, transactionPayloadDecoderProvider, analyticsControllerProvider);
  }

  public static ShowTransactionDetailPresenter providesPresenter(ShowTransactionalOtpModule instance, ShowTransactionDetailContracts.Interactor interactor, ShowTransactionDetailContracts.Router router, TransactionPayloadDecoder transactionPayloadDecoder, AnalyticsController analyticsController) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor, router, transactionPayloadDecoder, analyticsController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
