/*
 * Supplies an AppSettingsStorage that the ModelsModule builds from a Context fetched from its
 * Provider at each get() call.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.AppSettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesAppSettingsStorageFactory implements Factory<AppSettingsStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAppSettingsStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettingsStorage get() {
    // The Context is requested anew on every call and the module runs again, so whether callers
    // share one storage depends on what the module returns.
    return providesAppSettingsStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAppSettingsStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAppSettingsStorageFactory(module, contextProvider);
  }

  public static AppSettingsStorage providesAppSettingsStorage(ModelsModule instance,
      Context context) {
    // A null storage from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesAppSettingsStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
