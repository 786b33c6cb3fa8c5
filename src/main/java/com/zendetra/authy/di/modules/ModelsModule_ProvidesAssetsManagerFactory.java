/*
 * Supplies an AuthyAssetsManager by passing a Context from contextProvider to
 * ModelsModule.providesAssetsManager; get() delegates to the static helper, which rejects a null
 * result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesAssetsManagerFactory implements Factory<AuthyAssetsManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAssetsManagerFactory(ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyAssetsManager get() {
    // The Context is resolved on every call, and no result is cached here.
    return providesAssetsManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAssetsManagerFactory create(ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAssetsManagerFactory(module, contextProvider);
  }

  public static AuthyAssetsManager providesAssetsManager(ModelsModule instance, Context context) {
    // A null from the module method raises NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.providesAssetsManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
