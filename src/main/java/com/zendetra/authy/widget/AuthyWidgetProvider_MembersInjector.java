/*
 * Dagger member injection for AuthyWidgetProvider, covering the two fields it inherits and the two
 * it declares. It holds four providers. injectMembers first fills the inherited tokens collection
 * and analytics controller through the static setters of
 * AbstractAuthyWidgetProvider_MembersInjector, then fills the subclass's own analytics controller
 * and lock manager. Two providers share the type AnalyticsController because AuthyWidgetProvider
 * declares a field of that name that hides the superclass's field, so the instance holds two such
 * fields.
 */
package com.zendetra.authy.widget;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthyWidgetProvider_MembersInjector implements MembersInjector<AuthyWidgetProvider> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * This provider feeds the analyticsController field that AuthyWidgetProvider declares itself,
   * not the inherited one.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider2;

  private final Provider<LockManager> lockManagerProvider;

  public AuthyWidgetProvider_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AnalyticsController> analyticsControllerProvider2,
      Provider<LockManager> lockManagerProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.analyticsControllerProvider2 = analyticsControllerProvider2;
    this.lockManagerProvider = lockManagerProvider;
  }

  public static MembersInjector<AuthyWidgetProvider> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AnalyticsController> analyticsControllerProvider2,
      Provider<LockManager> lockManagerProvider) {
    return new AuthyWidgetProvider_MembersInjector(tokensCollectionProvider, analyticsControllerProvider, analyticsControllerProvider2, lockManagerProvider);
  }

  @Override
  public void injectMembers(AuthyWidgetProvider instance) {
    AbstractAuthyWidgetProvider_MembersInjector.injectTokensCollection(instance, tokensCollectionProvider.get());
    AbstractAuthyWidgetProvider_MembersInjector.injectAnalyticsController(instance, analyticsControllerProvider.get());
    // Here instance has the static type AuthyWidgetProvider, so the setter reaches the subclass's
    // field, while the call just above sets the superclass's field of the same name.
    injectAnalyticsController(instance, analyticsControllerProvider2.get());
    injectLockManager(instance, lockManagerProvider.get());
  }

  public static void injectAnalyticsController(AuthyWidgetProvider instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectLockManager(AuthyWidgetProvider instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }
}
