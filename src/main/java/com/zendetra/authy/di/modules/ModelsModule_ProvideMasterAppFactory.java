/*
 * Supplies a MasterApp straight from the ModelsModule, with no other input; each get() calls the
 * module again, and a null result throws NullPointerException with the given message.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.MasterApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvideMasterAppFactory implements Factory<MasterApp> {
  private final ModelsModule module;

  public ModelsModule_ProvideMasterAppFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public MasterApp get() {
    return provideMasterApp(module);
  }

  public static ModelsModule_ProvideMasterAppFactory create(ModelsModule module) {
    return new ModelsModule_ProvideMasterAppFactory(module);
  }

  /**
   * Static form for callers holding only the module, which is the sole input this provision needs.
   */
  public static MasterApp provideMasterApp(ModelsModule instance) {
    return Preconditions.checkNotNull(instance.provideMasterApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
