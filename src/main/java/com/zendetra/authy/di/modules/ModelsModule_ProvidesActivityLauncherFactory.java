/*
 * Supplies an ActivityLauncher straight from the ModelsModule, which needs no other input; each
 * get() calls the module again.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.ActivityLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvidesActivityLauncherFactory implements Factory<ActivityLauncher> {
  private final ModelsModule module;

  public ModelsModule_ProvidesActivityLauncherFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public ActivityLauncher get() {
    return providesActivityLauncher(module);
  }

  public static ModelsModule_ProvidesActivityLauncherFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesActivityLauncherFactory(module);
  }

  public static ActivityLauncher providesActivityLauncher(ModelsModule instance) {
    // A null launcher from the module throws NullPointerException with this message, and a null
    // module fails on the method call before that check.
    return Preconditions.checkNotNull(instance.providesActivityLauncher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
