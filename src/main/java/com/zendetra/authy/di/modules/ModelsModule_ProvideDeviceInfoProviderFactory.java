/*
 * Supplies a DeviceInfoProvider that the ModelsModule builds from a Context, fetched from its
 * Provider on every get() call.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.util.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideDeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideDeviceInfoProviderFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoProvider get() {
    return provideDeviceInfoProvider(module, contextProvider.get());
  }

  public static ModelsModule_ProvideDeviceInfoProviderFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideDeviceInfoProviderFactory(module, contextProvider);
  }

  public static DeviceInfoProvider provideDeviceInfoProvider(ModelsModule instance,
      Context context) {
    // Only the module's result is checked: a null DeviceInfoProvider throws NullPointerException
    // with this message, while a null Context is passed straight to the module.
    return Preconditions.checkNotNull(instance.provideDeviceInfoProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
