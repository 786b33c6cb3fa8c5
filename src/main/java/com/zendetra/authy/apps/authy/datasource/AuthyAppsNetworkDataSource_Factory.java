/*
 * Builds AuthyAppsNetworkDataSource objects from five dependencies: the apps API, a user id
 * provider, a device id provider, a tokens collection and a network connection helper. The
 * constructor and create keep the providers; get() resolves all five in constructor order on each
 * call, and newInstance passes them straight to the data source constructor. TokensCollection is
 * also the only input of AuthyAppsLocalDataSource_Factory, so the local and network data sources
 * see the same collection only if that provider returns one shared instance.
 */
package com.zendetra.authy.apps.authy.datasource;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.NetworkConnectionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthyAppsNetworkDataSource_Factory implements Factory<AuthyAppsNetworkDataSource> {
  private final Provider<AppsApi> appsApiProvider;

  /**
   * Yields a UserIdProvider object, so the data source receives the provider itself and not an id
   * value.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<NetworkConnectionHelper> networkConnectionHelperProvider;

  public AuthyAppsNetworkDataSource_Factory(Provider<AppsApi> appsApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider) {
    this.appsApiProvider = appsApiProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.networkConnectionHelperProvider = networkConnectionHelperProvider;
  }

  @Override
  public AuthyAppsNetworkDataSource get() {
    // The five providers are read left to right; a failure in any one stops the call before the
    // data source exists.
    return newInstance(appsApiProvider.get(), userIdProvider.get(), deviceIdProvider.get(), tokensCollectionProvider.get(), networkConnectionHelperProvider.get());
  }

  public static AuthyAppsNetworkDataSource_Factory create(Provider<AppsApi> appsApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider) {
    return new AuthyAppsNetworkDataSource_Factory(appsApiProvider, userIdProvider, deviceIdProvider, tokensCollectionProvider, networkConnectionHelperProvider);
  }

  /**
   * userId and deviceId hold the provider objects, not resolved ids, despite the parameter names.
   */
  public static AuthyAppsNetworkDataSource newInstance(AppsApi appsApi, UserIdProvider userId,
      DeviceIdProvider deviceId, TokensCollection tokensCollection,
      NetworkConnectionHelper networkConnectionHelper) {
    return new AuthyAppsNetworkDataSource(appsApi, userId, deviceId, tokensCollection, networkConnectionHelper);
  }
}
