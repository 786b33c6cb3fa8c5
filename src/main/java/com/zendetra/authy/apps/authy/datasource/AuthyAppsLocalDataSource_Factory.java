/*
 * Builds AuthyAppsLocalDataSource objects around a TokensCollection taken from its provider. Each
 * get() call reads the provider once and passes the collection to newInstance. Whether separate
 * data sources share one collection depends on how that provider is bound.
 */
package com.zendetra.authy.apps.authy.datasource;

import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthyAppsLocalDataSource_Factory implements Factory<AuthyAppsLocalDataSource> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  public AuthyAppsLocalDataSource_Factory(Provider<TokensCollection> tokensCollectionProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  @Override
  public AuthyAppsLocalDataSource get() {
    return newInstance(tokensCollectionProvider.get());
  }

  public static AuthyAppsLocalDataSource_Factory create(
      Provider<TokensCollection> tokensCollectionProvider) {
    return new AuthyAppsLocalDataSource_Factory(tokensCollectionProvider);
  }

  /**
   * Direct path for callers that already hold a collection.
   */
  public static AuthyAppsLocalDataSource newInstance(TokensCollection tokensCollection) {
    return new AuthyAppsLocalDataSource(tokensCollection);
  }
}
