/*
 * Supplies DisplayMetrics from AndroidModule.providesDisplayMetrics, which needs no injected
 * inputs, so the module is the only field.
 */
package com.zendetra.authy.di.modules;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesDisplayMetricsFactory implements Factory<DisplayMetrics> {
  private final AndroidModule module;

  public AndroidModule_ProvidesDisplayMetricsFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public DisplayMetrics get() {
    // Each call asks the module again; the static method rejects a null result with
    // NullPointerException.
    return providesDisplayMetrics(module);
  }

  public static AndroidModule_ProvidesDisplayMetricsFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesDisplayMetricsFactory(module);
  }

  public static DisplayMetrics providesDisplayMetrics(AndroidModule instance) {
    return Preconditions.checkNotNull(instance.providesDisplayMetrics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
