/*
 * Fills a BadgeView's analyticsController field. The Provider given to the constructor or to
 * create is kept, and injectMembers asks it for a value each time. injectAnalyticsController
 * writes a value the caller already has. It assigns the field directly, so that field must stay
 * reachable from this package.
 */
package com.zendetra.authy.ui.dialogs;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeView_MembersInjector implements MembersInjector<BadgeView> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public BadgeView_MembersInjector(Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<BadgeView> create(Provider<AnalyticsController> analyticsControllerProvider) {
    return new BadgeView_MembersInjector(analyticsControllerProvider);
  }

  @Override
  public void injectMembers(BadgeView instance) {
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectAnalyticsController(BadgeView instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
