/*
 * Fills the five injectable fields of a DevicesCollection, whose constructor asks the app's DI
 * component to inject it. injectMembers asks each provider once per call, in field order, and
 * assigns each result directly through a static setter. Every dependency here is fetched eagerly;
 * none is wrapped as Lazy. If a provider throws, injection stops and the fields after it stay
 * unset.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.storage.DevicesStorage;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesCollection_MembersInjector implements MembersInjector<DevicesCollection> {
  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<UserIdProvider> userIdProviderProvider;

  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  private final Provider<DevicesStorage> devicesStorageProvider;

  /**
   * This is the bus that sync posts DevicesUpdatedEvent on. Subscribers hear the event only if
   * they are registered on the instance this provider returns.
   */
  private final Provider<Bus> eventBusProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers runs.
   */
  public DevicesCollection_MembersInjector(Provider<DevicesApi> devicesApiProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<DevicesStorage> devicesStorageProvider, Provider<Bus> eventBusProvider) {
    this.devicesApiProvider = devicesApiProvider;
    this.userIdProviderProvider = userIdProviderProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.devicesStorageProvider = devicesStorageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DevicesCollection> create(Provider<DevicesApi> devicesApiProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<DevicesStorage> devicesStorageProvider, Provider<Bus> eventBusProvider) {
    return new DevicesCollection_MembersInjector(devicesApiProvider, userIdProviderProvider, deviceIdProviderProvider, devicesStorageProvider, eventBusProvider);
  }

  /**
   * Calling this again replaces all five fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(DevicesCollection instance) {
    injectDevicesApi(instance, devicesApiProvider.get());
    injectUserIdProvider(instance, userIdProviderProvider.get());
    injectDeviceIdProvider(instance, deviceIdProviderProvider.get());
    injectDevicesStorage(instance, devicesStorageProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * The setters assign DevicesCollection's fields directly, so those fields cannot be private.
   */
  public static void injectDevicesApi(DevicesCollection instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  public static void injectUserIdProvider(DevicesCollection instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectDeviceIdProvider(DevicesCollection instance, DeviceIdProvider deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectDevicesStorage(DevicesCollection instance, DevicesStorage devicesStorage) {
    instance.devicesStorage = devicesStorage;
  }

  public static void injectEventBus(DevicesCollection instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }
}
