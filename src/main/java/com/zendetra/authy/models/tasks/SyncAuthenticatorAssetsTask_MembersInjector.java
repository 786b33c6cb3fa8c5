/*
 * Sets the three injected fields of SyncAuthenticatorAssetsTask from Dagger providers.
 * injectMembers draws one value from each provider, in the order apps API, tokens collection,
 * tokens config, and hands each one to a static setter. The setters can also be called on their
 * own to fill a single field. The fields are written directly, so they must stay visible within
 * this package.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAuthenticatorAssetsTask_MembersInjector
    implements MembersInjector<SyncAuthenticatorAssetsTask> {
  private final Provider<AppsApi> appsApiProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<TokensConfig> tokensConfigProvider;

  public SyncAuthenticatorAssetsTask_MembersInjector(
      Provider<AppsApi> appsApiProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<TokensConfig> tokensConfigProvider) {
    this.appsApiProvider = appsApiProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.tokensConfigProvider = tokensConfigProvider;
  }

  /**
   * Factory that only wraps the three providers. No provider is read until injectMembers runs.
   */
  public static MembersInjector<SyncAuthenticatorAssetsTask> create(
      Provider<AppsApi> appsApiProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<TokensConfig> tokensConfigProvider) {
    return new SyncAuthenticatorAssetsTask_MembersInjector(
        appsApiProvider, tokensCollectionProvider, tokensConfigProvider);
  }

  @Override
  public void injectMembers(SyncAuthenticatorAssetsTask instance) {
    // get is called anew on each injection, so whether two tasks share an instance depends on the
    // provider's scope.
    injectAppsApi(instance, appsApiProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectTokensConfig(instance, tokensConfigProvider.get());
  }

  public static void injectAppsApi(SyncAuthenticatorAssetsTask instance, AppsApi appsApi) {
    instance.appsApi = appsApi;
  }

  public static void injectTokensCollection(SyncAuthenticatorAssetsTask instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectTokensConfig(SyncAuthenticatorAssetsTask instance, TokensConfig tokensConfig) {
    instance.tokensConfig = tokensConfig;
  }
}
