/*
 * Provides DevicesStorage by calling ModelsModule.providesDevicesStorage with a Context drawn from
 * contextProvider, through a static helper that rejects null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.DevicesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesDevicesStorageFactory implements Factory<DevicesStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDevicesStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    // Only references are stored here, so construction does not call contextProvider.
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicesStorage get() {
    // Every call performs a fresh Context lookup and module call.
    return providesDevicesStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDevicesStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesDevicesStorageFactory(module, contextProvider);
  }

  public static DevicesStorage providesDevicesStorage(ModelsModule instance, Context context) {
    // A null storage object triggers NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDevicesStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
