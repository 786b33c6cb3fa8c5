/*
 * Yields the DevicesCollection that ModelsModule.providesDevicesCollection builds from a Context,
 * which get() obtains from contextProvider before delegating to the static null-checking helper.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.DevicesCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesDevicesCollectionFactory implements Factory<DevicesCollection> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDevicesCollectionFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicesCollection get() {
    return providesDevicesCollection(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDevicesCollectionFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Equivalent to the constructor: both store the module and provider without resolving the
    // Context, so no Context is requested until get() runs.
    return new ModelsModule_ProvidesDevicesCollectionFactory(module, contextProvider);
  }

  public static DevicesCollection providesDevicesCollection(ModelsModule instance,
      Context context) {
    // A null from the module method surfaces as NullPointerException rather than an injected null.
    return Preconditions.checkNotNull(instance.providesDevicesCollection(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
