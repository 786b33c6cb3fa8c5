/*
 * Provides TokensConfig from ModelsModule.providesTokensConfig, supplying it a Context that get()
 * takes from contextProvider, with a null check in the static helper.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokensConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesTokensConfigFactory implements Factory<TokensConfig> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesTokensConfigFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensConfig get() {
    // Each invocation performs a new Context lookup and module call.
    return providesTokensConfig(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesTokensConfigFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Same as the constructor: it stores references only, without calling contextProvider.
    return new ModelsModule_ProvidesTokensConfigFactory(module, contextProvider);
  }

  public static TokensConfig providesTokensConfig(ModelsModule instance, Context context) {
    // Rejects a null TokensConfig by throwing NullPointerException with this message, so injected
    // configs are non-null.
    return Preconditions.checkNotNull(instance.providesTokensConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
