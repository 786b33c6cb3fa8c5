/*
 * Supplies an EncryptedStorage that the ModelsModule creates from a Context; the same type feeds
 * ModelsModule_ProvideEncryptedStorageMigrationFactory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideEncryptedStorageFactory implements Factory<EncryptedStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideEncryptedStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedStorage get() {
    return provideEncryptedStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideEncryptedStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideEncryptedStorageFactory(module, contextProvider);
  }

  /**
   * Usable without a Provider when the caller already has the module and a Context; it calls the
   * module once per call and throws NullPointerException with the given message on a null result.
   */
  public static EncryptedStorage provideEncryptedStorage(ModelsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideEncryptedStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
