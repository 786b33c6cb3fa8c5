/*
 * Dagger's members injector for SyncAssetsTask. It keeps one provider per injected field, and
 * injectMembers pulls a value from each and writes it straight into the task's package-private
 * fields.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAssetsTask_MembersInjector implements MembersInjector<SyncAssetsTask> {
  private final Provider<AuthyAssetsManager> assetsManagerProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  public SyncAssetsTask_MembersInjector(Provider<AuthyAssetsManager> assetsManagerProvider, Provider<TokensCollection> tokensCollectionProvider) {
    this.assetsManagerProvider = assetsManagerProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  public static MembersInjector<SyncAssetsTask> create(Provider<AuthyAssetsManager> assetsManagerProvider, Provider<TokensCollection> tokensCollectionProvider) {
    return new SyncAssetsTask_MembersInjector(assetsManagerProvider, tokensCollectionProvider);
  }

  @Override
  public void injectMembers(SyncAssetsTask instance) {
    // Each provider is asked once per injection: the assets manager first, then the token
    // collection.
    injectAssetsManager(instance, assetsManagerProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is not private and this class
   * shares its package. The static setters can also set a single field without a provider.
   */
  public static void injectAssetsManager(SyncAssetsTask instance, AuthyAssetsManager assetsManager) {
    instance.assetsManager = assetsManager;
  }

  public static void injectTokensCollection(SyncAssetsTask instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }
}
