/*
 * Dagger members injector for SyncAssetService: the constructor or create stores two providers,
 * and injectMembers copies one value from each into the service's package-private fields.
 * SyncAssetService calls its component's inject in onCreate, which is what runs this before any
 * intent is handled.
 */
package com.zendetra.authy.services;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAssetService_MembersInjector implements MembersInjector<SyncAssetService> {
  private final Provider<AuthyAssetsManager> assetManagerProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  public SyncAssetService_MembersInjector(Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  public static MembersInjector<SyncAssetService> create(
      Provider<AuthyAssetsManager> assetManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) { 
    return new SyncAssetService_MembersInjector(assetManagerProvider, tokensCollectionProvider);
  }

  @Override
  public void injectMembers(SyncAssetService instance) {
    // A fresh get() is made on each call, so each injected service gets whatever its provider
    // hands out at that moment.
    injectAssetManager(instance, assetManagerProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
  }

  public static void injectAssetManager(SyncAssetService instance,
      AuthyAssetsManager assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectTokensCollection(SyncAssetService instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }
}
