/*
 * Fills BadgeSpec's single @Inject field. Each time injectMembers runs, it takes a
 * TokensCollection from the provider and stores it in tokensCollection, so BadgeSpec's counts read
 * whatever collection the provider hands out.
 */
package com.zendetra.authy.models.badges;

import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeSpec_MembersInjector implements MembersInjector<BadgeSpec> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  public BadgeSpec_MembersInjector(Provider<TokensCollection> tokensCollectionProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  public static MembersInjector<BadgeSpec> create(Provider<TokensCollection> tokensCollectionProvider) {
    return new BadgeSpec_MembersInjector(tokensCollectionProvider);
  }

  @Override
  public void injectMembers(BadgeSpec instance) {
    injectTokensCollection(instance, tokensCollectionProvider.get());
  }

  /**
   * Writes the field directly, so tokensCollection must stay non-private and in this package.
   */
  public static void injectTokensCollection(BadgeSpec instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }
}
