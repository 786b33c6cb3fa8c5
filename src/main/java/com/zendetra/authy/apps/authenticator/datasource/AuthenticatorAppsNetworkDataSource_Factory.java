/*
 * Builds AuthenticatorAppsNetworkDataSource objects for Dagger from a BackupManager provider and a
 * TokensCollection provider. get reads both providers each time it is called and passes the values
 * to newInstance. newInstance then constructs a new data source, with the backup manager first.
 */
package com.zendetra.authy.apps.authenticator.datasource;

import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorAppsNetworkDataSource_Factory implements Factory<AuthenticatorAppsNetworkDataSource> {
  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  public AuthenticatorAppsNetworkDataSource_Factory(
      Provider<BackupManager> backupManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    this.backupManagerProvider = backupManagerProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  @Override
  public AuthenticatorAppsNetworkDataSource get() {
    // Unlike the local data source factory, no Context or timestamp provider is needed here, so
    // only these two dependencies are resolved.
    return newInstance(backupManagerProvider.get(), tokensCollectionProvider.get());
  }

  public static AuthenticatorAppsNetworkDataSource_Factory create(
      Provider<BackupManager> backupManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    return new AuthenticatorAppsNetworkDataSource_Factory(backupManagerProvider, tokensCollectionProvider);
  }

  public static AuthenticatorAppsNetworkDataSource newInstance(
      BackupManager backupManager, TokensCollection tokensCollection) {
    return new AuthenticatorAppsNetworkDataSource(backupManager, tokensCollection);
  }
}
