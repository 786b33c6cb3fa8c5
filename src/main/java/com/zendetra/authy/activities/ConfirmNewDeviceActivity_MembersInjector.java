/*
 * Fills three dependency fields of a ConfirmNewDeviceActivity from Dagger providers. The
 * constructor, or create, keeps one provider for each dependency. injectMembers then calls get()
 * on each provider and passes the value to a static setter that writes straight into the
 * activity's field, so those fields must stay non-private and visible within the package. Each
 * static setter can also be called on its own to set a single field.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmNewDeviceActivity_MembersInjector implements MembersInjector<ConfirmNewDeviceActivity> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ConfirmNewDeviceActivity_MembersInjector(
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<DevicesApi> devicesApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<ConfirmNewDeviceActivity> create(
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<DevicesApi> devicesApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ConfirmNewDeviceActivity_MembersInjector(
        userIdStorageProvider, devicesApiProvider, analyticsControllerProvider);
  }

  /**
   * Each call asks every provider again, in a fixed order: user id storage, devices API, then
   * analytics. Whether the activity gets a shared instance or a fresh one depends on how each
   * provider is scoped.
   */
  @Override
  public void injectMembers(ConfirmNewDeviceActivity instance) {
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectUserIdStorage(ConfirmNewDeviceActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectDevicesApi(ConfirmNewDeviceActivity instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  public static void injectAnalyticsController(ConfirmNewDeviceActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
