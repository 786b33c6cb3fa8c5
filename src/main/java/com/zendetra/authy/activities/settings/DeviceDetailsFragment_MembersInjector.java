/*
 * Fills DeviceDetailsFragment's user-ID source and devices API from two Dagger providers that it
 * keeps from construction. Each injectMembers call reads each provider once and assigns the values
 * through static setters that write the package-private fields directly.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.UserIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailsFragment_MembersInjector implements MembersInjector<DeviceDetailsFragment> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  public DeviceDetailsFragment_MembersInjector(Provider<UserIdProvider> userIdStorageProvider, Provider<DevicesApi> devicesApiProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.devicesApiProvider = devicesApiProvider;
  }

  public static MembersInjector<DeviceDetailsFragment> create(Provider<UserIdProvider> userIdStorageProvider, Provider<DevicesApi> devicesApiProvider) {
    return new DeviceDetailsFragment_MembersInjector(userIdStorageProvider, devicesApiProvider);
  }

  @Override
  public void injectMembers(DeviceDetailsFragment instance) {
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
  }

  /**
   * Either setter may be used alone; neither reads the other's field, so their order does not
   * matter.
   */
  public static void injectUserIdStorage(DeviceDetailsFragment instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectDevicesApi(DeviceDetailsFragment instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }
}
