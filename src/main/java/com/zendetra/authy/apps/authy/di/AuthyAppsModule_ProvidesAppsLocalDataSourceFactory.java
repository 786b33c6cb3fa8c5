/*
 * Dagger factory for AuthyAppsLocalDataSource. get() takes a TokensCollection from its Provider
 * and passes it to the module's providesAppsLocalDataSource. Each call runs the module method
 * again, since this class caches nothing.
 */
package com.zendetra.authy.apps.authy.di;

import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthyAppsModule_ProvidesAppsLocalDataSourceFactory implements Factory<AuthyAppsLocalDataSource> {
  private final AuthyAppsModule module;

  private final Provider<TokensCollection> tokensCollectionProvider;

  public AuthyAppsModule_ProvidesAppsLocalDataSourceFactory(AuthyAppsModule module, Provider<TokensCollection> tokensCollectionProvider) {
    this.module = module;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  @Override
  public AuthyAppsLocalDataSource get() {
    return providesAppsLocalDataSource(module, tokensCollectionProvider.get());
  }

  public static AuthyAppsModule_ProvidesAppsLocalDataSourceFactory create(AuthyAppsModule module, Provider<TokensCollection> tokensCollectionProvider) {
    return new AuthyAppsModule_ProvidesAppsLocalDataSourceFactory(module, tokensCollectionProvider);
  }

  /**
   * A null result from the module throws a NullPointerException with the given message instead of
   * reaching dependents.
   */
  public static AuthyAppsLocalDataSource providesAppsLocalDataSource(AuthyAppsModule instance, TokensCollection tokensCollection) {
    return Preconditions.checkNotNull(instance.providesAppsLocalDataSource(tokensCollection), "Cannot return null from a non-@Nullable @Provides method");
  }
}
