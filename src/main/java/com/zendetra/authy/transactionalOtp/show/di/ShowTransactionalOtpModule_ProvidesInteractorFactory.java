package com.zendetra.authy.transactionalOtp.show.di;

import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;
import com.zendetra.authy.transactionalOtp.show.interactor.ShowTransactionDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowTransactionalOtpModule_ProvidesInteractorFactory implements Factory<ShowTransactionDetailContracts.Interactor> {
  private final ShowTransactionalOtpModule module;

  private final Provider<ShowTransactionDetailInteractor> showTransactionDetailInteractorProvider;

  public ShowTransactionalOtpModule_ProvidesInteractorFactory(ShowTransactionalOtpModule module, Provider<ShowTransactionDetailInteractor> showTransactionDetailInteractorProvider) {
    this.module = module;
    this.showTransactionDetailInteractorProvider = showTransactionDetailInteractorProvider;
  }

  @Override
  public ShowTransactionDetailContracts.Interactor get() {
    return providesInteractor(module, showTransactionDetailInteractorProvider.get());
  }

  public static ShowTransactionalOtpModule_ProvidesInteractorFactory create(ShowTransactionalOtpModule module, Provider<ShowTransactionDetailInteractor> showTransactionDetailInteractorProvider) {
    return new ShowTransactionalOtpModule_ProvidesInteractorFactory(module, showTransactionDetailInteractorProvider);
  }

  public static ShowTransactionDetailContracts.Interactor providesInteractor(ShowTransactionalOtpModule instance, ShowTransactionDetailInteractor showTransactionDetailInteractor) {
    return Preconditions.checkNotNull(instance.providesInteractor(showTransactionDetailInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
