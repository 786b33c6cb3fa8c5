/*
 * Provides an Android BitmapFactory.Options returned by ModelsModule.providesOptions from a
 * Context that get() reads from contextProvider; the static helper rejects null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;
import android.graphics.BitmapFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesOptionsFactory implements Factory<BitmapFactory.Options> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesOptionsFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BitmapFactory.Options get() {
    // Options is a mutable object, and because the module is called on each get(), whether
    // injection sites share one Options instance depends on what the module returns.
    return providesOptions(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesOptionsFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesOptionsFactory(module, contextProvider);
  }

  public static BitmapFactory.Options providesOptions(ModelsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
