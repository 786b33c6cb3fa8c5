/*
 * Creates AuthenticatorAppsRepository objects from four dependencies: a local data source, a
 * network data source, a password timestamp provider and a coroutine dispatcher. The constructor
 * and create only store the providers, and get() resolves all four on every call before handing
 * them to newInstance. Each repository therefore gets whatever instances the providers return at
 * that moment. A repository built here can feed AuthenticatorAppsModule_ProvidesRepositoryFactory,
 * which exposes it through the module as AuthenticatorAppsRepositoryContract.
 */
package com.zendetra.authy.apps.authenticator.repository;

import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsLocalDataSource;
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsNetworkDataSource;
import com.zendetra.authy.models.PasswordTimestampProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthenticatorAppsRepository_Factory implements Factory<AuthenticatorAppsRepository> {
  private final Provider<AuthenticatorAppsLocalDataSource> localDataSourceProvider;

  private final Provider<AuthenticatorAppsNetworkDataSource> networkDataSourceProvider;

  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  /**
   * Dispatcher passed to the repository as backgroundDispatcher; the threads it uses depend on its
   * binding, not on this factory.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public AuthenticatorAppsRepository_Factory(
      Provider<AuthenticatorAppsLocalDataSource> localDataSourceProvider,
      Provider<AuthenticatorAppsNetworkDataSource> networkDataSourceProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public AuthenticatorAppsRepository get() {
    // Providers are resolved in constructor parameter order; if one throws, later providers are
    // not called and no repository is made.
    return newInstance(localDataSourceProvider.get(), networkDataSourceProvider.get(), timeStampStorageProvider.get(), backgroundDispatcherProvider.get());
  }

  public static AuthenticatorAppsRepository_Factory create(
      Provider<AuthenticatorAppsLocalDataSource> localDataSourceProvider,
      Provider<AuthenticatorAppsNetworkDataSource> networkDataSourceProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new AuthenticatorAppsRepository_Factory(localDataSourceProvider, networkDataSourceProvider, timeStampStorageProvider, backgroundDispatcherProvider);
  }

  public static AuthenticatorAppsRepository newInstance(
      AuthenticatorAppsLocalDataSource localDataSource,
      AuthenticatorAppsNetworkDataSource networkDataSource,
      PasswordTimestampProvider timeStampStorage, CoroutineDispatcher backgroundDispatcher) {
    // Direct construction path for callers that already hold all four dependencies.
    return new AuthenticatorAppsRepository(localDataSource, networkDataSource, timeStampStorage, backgroundDispatcher);
  }
}
