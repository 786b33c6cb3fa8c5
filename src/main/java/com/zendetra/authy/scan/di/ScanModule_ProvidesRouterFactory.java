/*
 * Supplies the scan screen's ScanContracts.Router by taking an IntentHelper from its provider and
 * passing it to ScanModule.providesRouter, then rejecting a null result.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.util.IntentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanModule_ProvidesRouterFactory implements Factory<ScanContracts.Router> {

  private final ScanModule module;

  private final Provider<IntentHelper> intentHelperProvider;

  public ScanModule_ProvidesRouterFactory(ScanModule module,
      Provider<IntentHelper> intentHelperProvider) {
    this.module = module;
    this.intentHelperProvider = intentHelperProvider;
  }

  @Override
  public ScanContracts.Router get() {
    // The IntentHelper is fetched on every get(), so repeated calls may yield distinct routers
    // unless the providers share instances.
    return providesRouter(module, intentHelperProvider.get());
  }

  public static ScanModule_ProvidesRouterFactory create(ScanModule module,
      Provider<IntentHelper> intentHelperProvider) {
    return new ScanModule_ProvidesRouterFactory(module, intentHelperProvider);
  }

  /**
   * Throws with this message when the module returns null.
   */
  public static ScanContracts.Router providesRouter(ScanModule instance, IntentHelper intentHelper) {
    return Preconditions.checkNotNull(instance.providesRouter(intentHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
