/*
 * Supplies DevicesFragment's eight @Inject fields from Dagger providers that it stores at
 * construction. injectMembers calls get() once on seven of them but wraps the device-ID provider
 * in DoubleCheck.lazy. That value is therefore fetched on the first Lazy.get() and then cached.
 * Static setters write the package-private fields one at a time.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  private final Provider<DevicesCollection> devicesCollectionProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  /**
   * Held as a Provider but handed to the fragment only as a Lazy, so neither building the injector
   * nor injecting creates a DeviceIdProvider.
   */
  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  private final Provider<AccountApi> userApiProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Every provider has a distinct type, so passing them in the wrong order fails to compile rather
   * than mixing fields.
   */
  public DevicesFragment_MembersInjector(Provider<DevicesCollection> devicesCollectionProvider, Provider<UserIdProvider> userIdStorageProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<AccountApi> userApiProvider, Provider<DevicesApi> devicesApiProvider, Provider<Bus> busProvider, Provider<ActivityLauncher> launcherProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.devicesCollectionProvider = devicesCollectionProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.userApiProvider = userApiProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.busProvider = busProvider;
    this.launcherProvider = launcherProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<DevicesFragment> create(Provider<DevicesCollection> devicesCollectionProvider, Provider<UserIdProvider> userIdStorageProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<AccountApi> userApiProvider, Provider<DevicesApi> devicesApiProvider, Provider<Bus> busProvider, Provider<ActivityLauncher> launcherProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new DevicesFragment_MembersInjector(devicesCollectionProvider, userIdStorageProvider, deviceIdProviderProvider, userApiProvider, devicesApiProvider, busProvider, launcherProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(DevicesFragment instance) {
    // Follows the field order; no setter reads another field, so reordering would not change the
    // result.
    injectDevicesCollection(instance, devicesCollectionProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    // Each call makes a new DoubleCheck, so a fragment injected again gets a fresh Lazy that
    // fetches the ID anew.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProviderProvider));
    injectUserApi(instance, userApiProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
    injectBus(instance, busProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectDevicesCollection(DevicesFragment instance, DevicesCollection devicesCollection) {
    instance.devicesCollection = devicesCollection;
  }

  public static void injectUserIdStorage(DevicesFragment instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  /**
   * Takes the Lazy itself, so whoever sets the field directly decides when the ID source is built.
   */
  public static void injectDeviceIdProvider(DevicesFragment instance, Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectUserApi(DevicesFragment instance, AccountApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectDevicesApi(DevicesFragment instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  public static void injectBus(DevicesFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectLauncher(DevicesFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  public static void injectAnalyticsController(DevicesFragment instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
