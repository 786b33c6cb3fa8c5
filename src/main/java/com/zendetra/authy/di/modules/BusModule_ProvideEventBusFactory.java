/*
 * Supplies the Otto Bus binding from BusModule.provideEventBus, which returns the shared
 * EventBus.get() instance; no other dependency is needed.
 */
package com.zendetra.authy.di.modules;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideEventBusFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideEventBus(module);
  }

  public static BusModule_ProvideEventBusFactory create(BusModule module) {
    return new BusModule_ProvideEventBusFactory(module);
  }

  /**
   * A null from EventBus.get() would throw NullPointerException here, with the message below.
   */
  public static Bus provideEventBus(BusModule instance) {
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
