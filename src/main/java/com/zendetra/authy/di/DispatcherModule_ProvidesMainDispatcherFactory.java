/*
 * Supplies the main CoroutineDispatcher from DispatcherModule.providesMainDispatcher, with no
 * other dependencies to resolve.
 */
package com.zendetra.authy.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatcherModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvidesMainDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Holds no instance between calls, so each get() asks the module again and passes the result
    // through the static method's non-null check.
    return providesMainDispatcher(module);
  }

  public static DispatcherModule_ProvidesMainDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesMainDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesMainDispatcher(DispatcherModule instance) {
    return Preconditions.checkNotNull(instance.providesMainDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
