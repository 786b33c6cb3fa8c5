/*
 * Sets ChangeEmailActivity's userIdStorage, usersApi and analyticsController fields from three
 * providers. The constructor and create only keep the providers. injectMembers calls get on each,
 * in that field order, and passes each value to a static method that assigns the package-visible
 * field directly.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailActivity_MembersInjector implements MembersInjector<ChangeEmailActivity> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AccountApi> usersApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * No provider is called here, so construction succeeds even if a binding cannot yet supply its
   * value.
   */
  public ChangeEmailActivity_MembersInjector(Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.usersApiProvider = usersApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<ChangeEmailActivity> create(Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new ChangeEmailActivity_MembersInjector(userIdStorageProvider, usersApiProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(ChangeEmailActivity instance) {
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUsersApi(instance, usersApiProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * The static setters can be called on their own to set a single field; they write whatever is
   * passed, null included.
   */
  public static void injectUserIdStorage(ChangeEmailActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectUsersApi(ChangeEmailActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  public static void injectAnalyticsController(ChangeEmailActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
