/*
 * Supplies an InitializationActivity with its token collection and lock manager. The token
 * collection is wrapped in a Lazy, so the TokensCollection is only built on the first get(), while
 * the lock manager is fetched from its provider as soon as injection runs.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InitializationActivity_MembersInjector implements MembersInjector<InitializationActivity> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<LockManager> lockManagerProvider;

  public InitializationActivity_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<LockManager> lockManagerProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.lockManagerProvider = lockManagerProvider;
  }

  public static MembersInjector<InitializationActivity> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<LockManager> lockManagerProvider) {
    return new InitializationActivity_MembersInjector(
        tokensCollectionProvider, lockManagerProvider);
  }

  @Override
  public void injectMembers(InitializationActivity instance) {
    // DoubleCheck.lazy calls the provider at most once. Every later get() on the same Lazy returns
    // that same instance, even when called from several threads.
    injectTokensCollection(instance, DoubleCheck.lazy(tokensCollectionProvider));
    injectLockManager(instance, lockManagerProvider.get());
  }

  public static void injectTokensCollection(InitializationActivity instance, Lazy<TokensCollection> tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  /**
   * Plain assignment with no check, so a null lock manager is stored as is.
   */
  public static void injectLockManager(InitializationActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }
}
