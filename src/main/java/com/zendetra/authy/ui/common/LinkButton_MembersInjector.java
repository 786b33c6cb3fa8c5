/*
 * Puts an AnalyticsController into a LinkButton's analyticsController field. injectMembers fetches
 * the value on each call from the provider held since construction. The static
 * injectAnalyticsController sets the field from a value the caller passes. create is a static way
 * to build the injector from a provider.
 */
package com.zendetra.authy.ui.common;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkButton_MembersInjector implements MembersInjector<LinkButton> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public LinkButton_MembersInjector(Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<LinkButton> create(Provider<AnalyticsController> analyticsControllerProvider) {
    return new LinkButton_MembersInjector(analyticsControllerProvider);
  }

  @Override
  public void injectMembers(LinkButton instance) {
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectAnalyticsController(LinkButton instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
