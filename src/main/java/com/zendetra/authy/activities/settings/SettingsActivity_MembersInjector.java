/*
 * Fills the four injected fields of a SettingsActivity under Dagger's MembersInjector contract.
 * The constructor, or create, stores one Provider per field. injectMembers then asks each Provider
 * for a value and hands it to the matching static inject method, which writes straight into the
 * activity's field. The static methods can also be called alone to set a single field. Because
 * this class assigns the fields directly, they must stay non-private and in this package.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.UserInfoStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DevicesCollection> devicesStorageProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AccountApi> usersApiProvider;

  public SettingsActivity_MembersInjector(Provider<DevicesCollection> devicesStorageProvider, Provider<UserInfoStorage> userInfoStorageProvider, Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider) {
    this.devicesStorageProvider = devicesStorageProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.usersApiProvider = usersApiProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<DevicesCollection> devicesStorageProvider, Provider<UserInfoStorage> userInfoStorageProvider, Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider) {
    return new SettingsActivity_MembersInjector(devicesStorageProvider, userInfoStorageProvider, userIdStorageProvider, usersApiProvider);
  }

  /**
   * Every call fetches fresh values from the Providers, so whether the activity shares an instance
   * with other objects depends on how each Provider is scoped. Fields are set in a fixed order:
   * devices, user info, user id, then the API.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    injectDevicesStorage(instance, devicesStorageProvider.get());
    injectUserInfoStorage(instance, userInfoStorageProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUsersApi(instance, usersApiProvider.get());
  }

  public static void injectDevicesStorage(SettingsActivity instance, DevicesCollection devicesStorage) {
    instance.devicesStorage = devicesStorage;
  }

  public static void injectUserInfoStorage(SettingsActivity instance, UserInfoStorage userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  public static void injectUserIdStorage(SettingsActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectUsersApi(SettingsActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }
}
