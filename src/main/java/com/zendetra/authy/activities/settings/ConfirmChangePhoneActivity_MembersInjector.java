/*
 * Assigns ConfirmChangePhoneActivity's three @Inject fields from Dagger providers that it holds
 * from construction. Each injectMembers call calls get() once on every provider, in the order
 * user-ID source, account API, analytics. The values are written through static setters that can
 * also be called one at a time.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmChangePhoneActivity_MembersInjector implements MembersInjector<ConfirmChangePhoneActivity> {
  /**
   * The providers are kept, not their values, so each injection asks again and any sharing of
   * instances is left to the providers' scopes.
   */
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AccountApi> usersApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ConfirmChangePhoneActivity_MembersInjector(Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.usersApiProvider = usersApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<ConfirmChangePhoneActivity> create(Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new ConfirmChangePhoneActivity_MembersInjector(userIdStorageProvider, usersApiProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(ConfirmChangePhoneActivity instance) {
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUsersApi(instance, usersApiProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Each setter touches one field only, so the order used in injectMembers creates no dependency
   * between them.
   */
  public static void injectUserIdStorage(ConfirmChangePhoneActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectUsersApi(ConfirmChangePhoneActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  public static void injectAnalyticsController(ConfirmChangePhoneActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
