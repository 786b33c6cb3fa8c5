/*
 * Supplies SyncPasswordStorage by passing a Context from contextProvider to
 * ModelsModule.providesSyncPasswordStorage, routed through a static helper that refuses a null
 * result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.SyncPasswordStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesSyncPasswordStorageFactory implements Factory<SyncPasswordStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesSyncPasswordStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncPasswordStorage get() {
    // The Context provider is asked for a value on each call, before the module method runs; this
    // factory stores neither.
    return providesSyncPasswordStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesSyncPasswordStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesSyncPasswordStorageFactory(module, contextProvider);
  }

  public static SyncPasswordStorage providesSyncPasswordStorage(ModelsModule instance,
      Context context) {
    // NullPointerException with this message is thrown if the module returns null, so dependents
    // never receive a null storage through this path.
    return Preconditions.checkNotNull(instance.providesSyncPasswordStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
