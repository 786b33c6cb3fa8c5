/*
 * Dagger members injector for TimeSyncService. On each injection it asks its two providers for an
 * OkHttpClient and a Bus and assigns them to the service's httpClient and bus fields, in that
 * order.
 */
package com.zendetra.authy.services;

import com.squareup.otto.Bus;

import okhttp3.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeSyncService_MembersInjector implements MembersInjector<TimeSyncService> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Bus> busProvider;

  public TimeSyncService_MembersInjector(Provider<OkHttpClient> httpClientProvider, Provider<Bus> busProvider) {
    this.httpClientProvider = httpClientProvider;
    this.busProvider = busProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector type.
   */
  public static MembersInjector<TimeSyncService> create(Provider<OkHttpClient> httpClientProvider, Provider<Bus> busProvider) {
    return new TimeSyncService_MembersInjector(httpClientProvider, busProvider);
  }

  @Override
  public void injectMembers(TimeSyncService instance) {
    injectHttpClient(instance, httpClientProvider.get());
    // Sets bus through this class's own setter, not AsyncTaskService's.
    injectBus(instance, busProvider.get());
  }

  public static void injectHttpClient(TimeSyncService instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectBus(TimeSyncService instance, Bus bus) {
    instance.bus = bus;
  }
}
