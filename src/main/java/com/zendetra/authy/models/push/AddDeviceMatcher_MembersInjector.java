/*
 * Sets AddDeviceMatcher's three injected fields from providers. injectMembers asks each provider
 * once per call and assigns the result directly, in the order master app, user id provider,
 * devices API. The static inject methods each set a single field, so one can be replaced on its
 * own.
 */
package com.zendetra.authy.models.push;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceMatcher_MembersInjector implements MembersInjector<AddDeviceMatcher> {
  /**
   * Each provider is kept for the injector's lifetime and is asked again on every injectMembers
   * call.
   */
  private final Provider<MasterApp> masterAppProvider;

  private final Provider<UserIdProvider> userIdProviderProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  public AddDeviceMatcher_MembersInjector(Provider<MasterApp> masterAppProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<DevicesApi> devicesApiProvider) {
    this.masterAppProvider = masterAppProvider;
    this.userIdProviderProvider = userIdProviderProvider;
    this.devicesApiProvider = devicesApiProvider;
  }

  /**
   * Only wraps the constructor; the providers are stored, not called.
   */
  public static MembersInjector<AddDeviceMatcher> create(Provider<MasterApp> masterAppProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<DevicesApi> devicesApiProvider) {
    return new AddDeviceMatcher_MembersInjector(masterAppProvider, userIdProviderProvider, devicesApiProvider);
  }

  @Override
  public void injectMembers(AddDeviceMatcher instance) {
    injectMasterApp(instance, masterAppProvider.get());
    injectUserIdProvider(instance, userIdProviderProvider.get());
    // Unlike the APIs on AuthyToken, DevicesApi is obtained eagerly, not through a Lazy handle.
    injectDevicesApi(instance, devicesApiProvider.get());
  }

  public static void injectMasterApp(AddDeviceMatcher instance, MasterApp masterApp) {
    // Direct field writes, so these fields must not be private in AddDeviceMatcher.
    instance.masterApp = masterApp;
  }

  public static void injectUserIdProvider(AddDeviceMatcher instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectDevicesApi(AddDeviceMatcher instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }
}
