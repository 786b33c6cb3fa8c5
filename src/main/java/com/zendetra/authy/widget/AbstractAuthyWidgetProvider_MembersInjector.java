/*
 * Dagger member injection for AbstractAuthyWidgetProvider, with one Provider for each of its two
 * fields. injectMembers asks each provider for a value with get(), tokens collection first, and
 * passes it to the matching static setter. The setters are public and static so that a subclass's
 * injector can fill these inherited fields too, as AuthyWidgetProvider_MembersInjector does.
 */
package com.zendetra.authy.widget;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractAuthyWidgetProvider_MembersInjector implements MembersInjector<AbstractAuthyWidgetProvider> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public AbstractAuthyWidgetProvider_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Static factory that gives the same injector as calling the constructor with these two
   * providers.
   */
  public static MembersInjector<AbstractAuthyWidgetProvider> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new AbstractAuthyWidgetProvider_MembersInjector(tokensCollectionProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(AbstractAuthyWidgetProvider instance) {
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectTokensCollection(AbstractAuthyWidgetProvider instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectAnalyticsController(AbstractAuthyWidgetProvider instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
