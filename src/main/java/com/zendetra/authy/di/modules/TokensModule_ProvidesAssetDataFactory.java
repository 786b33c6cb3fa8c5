/*
 * Adapts TokensModule.providesAssetData to Dagger's Factory. get takes a Context from the stored
 * provider and hands it, with the module, to the static helper, which null-checks the result.
 * Because the binding is unscoped, each get goes straight to the module and so yields a new
 * AssetData.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.AssetData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensModule_ProvidesAssetDataFactory implements Factory<AssetData> {
  private final TokensModule module;

  private final Provider<Context> contextProvider;

  public TokensModule_ProvidesAssetDataFactory(TokensModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetData get() {
    return providesAssetData(module, contextProvider.get());
  }

  public static TokensModule_ProvidesAssetDataFactory create(TokensModule module,
      Provider<Context> contextProvider) {
    return new TokensModule_ProvidesAssetDataFactory(module, contextProvider);
  }

  public static AssetData providesAssetData(TokensModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesAssetData(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
