/*
 * Provides TokensStorage by passing a Context from contextProvider to
 * ModelsModule.providesTokensStorage, with the static helper guarding against a null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.TokensStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesTokensStorageFactory implements Factory<TokensStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesTokensStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensStorage get() {
    // Resolves the Context and calls the module method on every get(), so the factory itself keeps
    // no TokensStorage.
    return providesTokensStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesTokensStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Equivalent to calling the constructor; contextProvider is not queried until get().
    return new ModelsModule_ProvidesTokensStorageFactory(module, contextProvider);
  }

  public static TokensStorage providesTokensStorage(ModelsModule instance, Context context) {
    // A null from the module becomes NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesTokensStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
