/*
 * Returns the Context held by AndroidModule through providesContext; no providers are needed
 * because the module already owns the value.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvidesContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AndroidModule_ProvidesContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesContextFactory(module);
  }

  /**
   * checkNotNull makes a null Context fail here with NullPointerException, rather than at some
   * later use.
   */
  public static Context providesContext(AndroidModule instance) {
    return Preconditions.checkNotNull(instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
