/*
 * Supplies the background CoroutineDispatcher by calling
 * DispatcherModule.providesBackgroundDispatcher. The binding has no inputs, so the factory holds
 * only the module.
 */
package com.zendetra.authy.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatcherModule_ProvidesBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvidesBackgroundDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesBackgroundDispatcher(module);
  }

  public static DispatcherModule_ProvidesBackgroundDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesBackgroundDispatcherFactory(module);
  }

  /**
   * Static form of get(); a null from the module throws NullPointerException with the message
   * below, so injected code never receives a null dispatcher.
   */
  public static CoroutineDispatcher providesBackgroundDispatcher(DispatcherModule instance) {
    return Preconditions.checkNotNull(instance.providesBackgroundDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
