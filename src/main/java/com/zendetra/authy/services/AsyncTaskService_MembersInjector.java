/*
 * Dagger members injector that fills AsyncTaskService's injected bus field from its provider.
 * injectBus is static so subclass injectors can set that inherited field too, as the
 * FetchTransactionsService and TokensSyncService injectors do.
 */
package com.zendetra.authy.services;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Uses the raw AsyncTaskService type, so it applies to any subclass whatever its result type.
 */
public final class AsyncTaskService_MembersInjector implements MembersInjector<AsyncTaskService> {
  private final Provider<Bus> busProvider;

  public AsyncTaskService_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<AsyncTaskService> create(Provider<Bus> busProvider) {
    return new AsyncTaskService_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(AsyncTaskService instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(AsyncTaskService instance, Bus bus) {
    instance.bus = bus;
  }
}
