/*
 * Supplies a BaseApiLevelStorage made by the ModelsModule from a Context; the same storage type is
 * also an input of ModelsModule_ProvideEncryptedStorageMigrationFactory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.BaseApiLevelStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideBaseApiLevelStorageFactory implements Factory<BaseApiLevelStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideBaseApiLevelStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseApiLevelStorage get() {
    return provideBaseApiLevelStorage(module, contextProvider.get());
  }

  /**
   * Equivalent to calling the constructor; both store the module and provider without checking
   * either for null, so a null module only fails later, inside get().
   */
  public static ModelsModule_ProvideBaseApiLevelStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideBaseApiLevelStorageFactory(module, contextProvider);
  }

  public static BaseApiLevelStorage provideBaseApiLevelStorage(ModelsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideBaseApiLevelStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
