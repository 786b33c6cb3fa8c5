/*
 * Builds an AuthyTokensFactory from a Context supplied by contextProvider, calling
 * ModelsModule.providesAuthyTokensFactory through a static helper that enforces a non-null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.AuthyTokensFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesAuthyTokensFactoryFactory implements Factory<AuthyTokensFactory> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAuthyTokensFactoryFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyTokensFactory get() {
    // The Context is resolved before the module method runs, and each get() repeats both steps.
    return providesAuthyTokensFactory(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAuthyTokensFactoryFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAuthyTokensFactoryFactory(module, contextProvider);
  }

  public static AuthyTokensFactory providesAuthyTokensFactory(ModelsModule instance,
      Context context) {
    // If the module returns null, NullPointerException is thrown here with the given message.
    return Preconditions.checkNotNull(instance.providesAuthyTokensFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
