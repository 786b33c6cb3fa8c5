/*
 * Adapts PushAuthenticationModule.providesTransactionAssetsProvider to Dagger's Factory. get takes
 * a Context from the stored provider and passes it, with the module, to the static helper, which
 * calls the module and null-checks the result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.hit.TransactionAssetsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushAuthenticationModule_ProvidesTransactionAssetsProviderFactory implements Factory<TransactionAssetsProvider> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  public PushAuthenticationModule_ProvidesTransactionAssetsProviderFactory(
      PushAuthenticationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransactionAssetsProvider get() {
    // Each call makes a new anonymous TransactionAssetsProvider bound to the Context fetched for
    // that call.
    return providesTransactionAssetsProvider(module, contextProvider.get());
  }

  public static PushAuthenticationModule_ProvidesTransactionAssetsProviderFactory create(
      PushAuthenticationModule module, Provider<Context> contextProvider) {
    return new PushAuthenticationModule_ProvidesTransactionAssetsProviderFactory(module, contextProvider);
  }

  /**
   * This is static so a caller with a Context can get the assets provider without a factory; a
   * null from the module raises NullPointerException.
   */
  public static TransactionAssetsProvider providesTransactionAssetsProvider(
      PushAuthenticationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesTransactionAssetsProvider(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
