/*
 * Supplies the scan screen's ScanContracts.Interactor: get() pulls a ScanInteractor from its
 * provider, passes it to ScanModule.providesInteractor, and returns the module's result after a
 * null check.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.scan.interactor.ScanInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanModule_ProvidesInteractorFactory implements Factory<ScanContracts.Interactor> {

  private final ScanModule module;

  private final Provider<ScanInteractor> scanInteractorProvider;

  public ScanModule_ProvidesInteractorFactory(ScanModule module,
      Provider<ScanInteractor> scanInteractorProvider) {
    this.module = module;
    this.scanInteractorProvider = scanInteractorProvider;
  }

  @Override
  public ScanContracts.Interactor get() {
    // The ScanInteractor provider is queried on each call, so whether the interactor is new or
    // shared is decided by that provider.
    return providesInteractor(module, scanInteractorProvider.get());
  }

  public static ScanModule_ProvidesInteractorFactory create(ScanModule module,
      Provider<ScanInteractor> scanInteractorProvider) {
    return new ScanModule_ProvidesInteractorFactory(module, scanInteractorProvider);
  }

  /**
   * Static so a caller that already holds a ScanInteractor can build the interface value without
   * going through providers.
   */
  public static ScanContracts.Interactor providesInteractor(ScanModule instance, ScanInteractor scanInteractor) {
    return Preconditions.checkNotNull(instance.providesInteractor(scanInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
