/*
 * Dagger members injector for PushNotificationReceiver. It holds one provider per injected field.
 * On injectMembers it asks each provider for a value and writes it straight into the receiver's
 * lateinit fields, tokensCollection first and then notificationHelper.
 */
package com.zendetra.authy.receivers;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationReceiver_MembersInjector implements MembersInjector<PushNotificationReceiver> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public PushNotificationReceiver_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector type.
   */
  public static MembersInjector<PushNotificationReceiver> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new PushNotificationReceiver_MembersInjector(tokensCollectionProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(PushNotificationReceiver instance) {
    // Each provider is asked once per injectMembers call.
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Writes the field directly, which works because a Kotlin lateinit property exposes a public
   * field. These static setters let a caller set one field without the providers.
   */
  public static void injectTokensCollection(PushNotificationReceiver instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectNotificationHelper(PushNotificationReceiver instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
