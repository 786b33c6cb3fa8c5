/*
 * Supplies the LockManager from ModelsModule.providesLockManager, feeding it a Context resolved
 * from contextProvider on each get() and checking the result for null in the static helper.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.lock.LockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesLockManagerFactory implements Factory<LockManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesLockManagerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LockManager get() {
    // The static helper is also callable on its own by code that already holds a module and a
    // Context and wants the same null check without a factory.
    return providesLockManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesLockManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesLockManagerFactory(module, contextProvider);
  }

  public static LockManager providesLockManager(ModelsModule instance, Context context) {
    // NullPointerException with this message replaces a null manager.
    return Preconditions.checkNotNull(instance.providesLockManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
