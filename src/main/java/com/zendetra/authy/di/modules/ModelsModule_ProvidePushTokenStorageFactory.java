/*
 * Supplies a PushTokenStorage built by the ModelsModule from a Context that is fetched from its
 * Provider whenever get() runs.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.PushTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidePushTokenStorageFactory implements Factory<PushTokenStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidePushTokenStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushTokenStorage get() {
    // No instance is cached here, so each get() asks the provider for a Context and the module for
    // a storage again.
    return providePushTokenStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidePushTokenStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidePushTokenStorageFactory(module, contextProvider);
  }

  public static PushTokenStorage providePushTokenStorage(ModelsModule instance, Context context) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePushTokenStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
