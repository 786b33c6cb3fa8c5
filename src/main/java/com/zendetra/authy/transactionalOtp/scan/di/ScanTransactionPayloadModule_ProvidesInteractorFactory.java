package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanTransactionPayloadModule_ProvidesInteractorFactory implements Factory<ScanTransactionPayloadContracts.Interactor> {
  private final ScanTransactionPayloadModule module;

  private final Provider<ScanTransactionPayloadInteractor> scanTransactionPayloadInteractorProvider;

  public ScanTransactionPayloadModule_ProvidesInteractorFactory(ScanTransactionPayloadModule module, Provider<ScanTransactionPayloadInteractor> scanTransactionPayloadInteractorProvider) {
    this.module = module;
    this.scanTransactionPayloadInteractorProvider = scanTransactionPayloadInteractorProvider;
  }

  @Override
  public ScanTransactionPayloadContracts.Interactor get() {
    return providesInteractor(module, scanTransactionPayloadInteractorProvider.get());
  }

  public static ScanTransactionPayloadModule_ProvidesInteractorFactory create(ScanTransactionPayloadModule module, Provider<ScanTransactionPayloadInteractor> scanTransactionPayloadInteractorProvider) {
    return new ScanTransactionPayloadModule_ProvidesInteractorFactory(module, scanTransactionPayloadInteractorProvider);
  }

  public static ScanTransactionPayloadContracts.Interactor providesInteractor(ScanTransactionPayloadModule instance, ScanTransactionPayloadInteractor scanTransactionPayloadInteractor) {
    return Preconditions.checkNotNull(instance.providesInteractor(scanTransactionPayloadInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
