/*
 * Supplies an AuthyDataVersionStorage by passing a Context, taken from its Provider when get() is
 * called, to the ModelsModule and checking the result for null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.AuthyDataVersionStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideAuthyDataVersionStorageFactory implements Factory<AuthyDataVersionStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideAuthyDataVersionStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyDataVersionStorage get() {
    // Each call fetches a value from the Context provider and calls the module again, so two get()
    // calls may return different objects unless the module returns a shared one.
    return provideAuthyDataVersionStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideAuthyDataVersionStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideAuthyDataVersionStorageFactory(module, contextProvider);
  }

  public static AuthyDataVersionStorage provideAuthyDataVersionStorage(ModelsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideAuthyDataVersionStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
