/*
 * Fills the @Inject fields of ChangePhoneActivity from two Dagger providers. The constructor or
 * create keeps the providers, and each injectMembers call asks each provider for one value and
 * assigns it through the static setters: the account API first, then the user-ID source.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.UserIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<AccountApi> usersApiProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  public ChangePhoneActivity_MembersInjector(Provider<AccountApi> usersApiProvider, Provider<UserIdProvider> userIdStorageProvider) {
    this.usersApiProvider = usersApiProvider;
    this.userIdStorageProvider = userIdStorageProvider;
  }

  public static MembersInjector<ChangePhoneActivity> create(Provider<AccountApi> usersApiProvider, Provider<UserIdProvider> userIdStorageProvider) {
    return new ChangePhoneActivity_MembersInjector(usersApiProvider, userIdStorageProvider);
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    injectUsersApi(instance, usersApiProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
  }

  /**
   * Static, so a single field can be set without holding a provider; it writes the package-private
   * field directly and reads nothing else.
   */
  public static void injectUsersApi(ChangePhoneActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  public static void injectUserIdStorage(ChangePhoneActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }
}
