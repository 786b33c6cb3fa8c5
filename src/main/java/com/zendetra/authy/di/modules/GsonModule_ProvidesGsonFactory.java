/*
 * Supplies Gson through GsonModule.providesGson, which constructs a default Gson. This factory
 * stores nothing, so each get() on it yields a new Gson.
 */
package com.zendetra.authy.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvidesGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvidesGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static GsonModule_ProvidesGsonFactory create(GsonModule module) {
    return new GsonModule_ProvidesGsonFactory(module);
  }

  /**
   * Rejects a null Gson from the module with NullPointerException.
   */
  public static Gson providesGson(GsonModule instance) {
    return Preconditions.checkNotNull(instance.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
