/*
 * Supplies a DeviceIdProvider by passing a Context from contextProvider to
 * ModelsModule.providesDeviceIdProvider; get() and the static helper share one code path that ends
 * in a null check.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesDeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDeviceIdProviderFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // The Context provider is queried on each call; nothing is memoized in this class.
    return providesDeviceIdProvider(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDeviceIdProviderFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesDeviceIdProviderFactory(module, contextProvider);
  }

  public static DeviceIdProvider providesDeviceIdProvider(ModelsModule instance, Context context) {
    // Throws NullPointerException with this message when the module method yields null.
    return Preconditions.checkNotNull(instance.providesDeviceIdProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
