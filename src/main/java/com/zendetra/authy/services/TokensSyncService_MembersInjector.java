/*
 * Dagger members injector for TokensSyncService. Each injection asks the four providers for a
 * value and assigns them in turn. The bus goes through AsyncTaskService's static setter, then the
 * collection, assets manager and notification helper go through this class's setters.
 */
package com.zendetra.authy.services;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.NotificationHelper;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokensSyncService_MembersInjector implements MembersInjector<TokensSyncService> {
  private final Provider<Bus> busProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<AuthyAssetsManager> assetsManagerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public TokensSyncService_MembersInjector(Provider<Bus> busProvider, Provider<TokensCollection> tokensCollectionProvider, Provider<AuthyAssetsManager> assetsManagerProvider, Provider<NotificationHelper> notificationHelperProvider) {
    this.busProvider = busProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector type.
   */
  public static MembersInjector<TokensSyncService> create(Provider<Bus> busProvider, Provider<TokensCollection> tokensCollectionProvider, Provider<AuthyAssetsManager> assetsManagerProvider, Provider<NotificationHelper> notificationHelperProvider) {
    return new TokensSyncService_MembersInjector(busProvider, tokensCollectionProvider, assetsManagerProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(TokensSyncService instance) {
    // The bus lands in the field declared in AsyncTaskService, the one the base class posts
    // success events on. Unlike the FetchTransactionsService injector, this sets no second bus
    // field.
    com.zendetra.authy.services.AsyncTaskService_MembersInjector.injectBus(instance, busProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectAssetsManager(instance, assetsManagerProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Static setters assign the fields directly, so each field must stay visible to this package.
   */
  public static void injectTokensCollection(TokensSyncService instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectAssetsManager(TokensSyncService instance, AuthyAssetsManager assetsManager) {
    instance.assetsManager = assetsManager;
  }

  public static void injectNotificationHelper(TokensSyncService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
