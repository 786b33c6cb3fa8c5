/*
 * Exposes the AuthyDataProvider.Factory returned by ModelsModule.providesAuthyDataProviderFactory,
 * with no dependency beyond the module itself; get() passes through the static helper's null
 * check.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.AuthyDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvidesAuthyDataProviderFactoryFactory implements Factory<AuthyDataProvider.Factory> {
  private final ModelsModule module;

  public ModelsModule_ProvidesAuthyDataProviderFactoryFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public AuthyDataProvider.Factory get() {
    // No providers are consulted, so the result depends only on what the module method returns on
    // this call.
    return providesAuthyDataProviderFactory(module);
  }

  public static ModelsModule_ProvidesAuthyDataProviderFactoryFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesAuthyDataProviderFactoryFactory(module);
  }

  public static AuthyDataProvider.Factory providesAuthyDataProviderFactory(ModelsModule instance) {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesAuthyDataProviderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
