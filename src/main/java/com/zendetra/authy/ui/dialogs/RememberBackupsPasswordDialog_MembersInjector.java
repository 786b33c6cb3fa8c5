/*
 * Sets the analyticsController field of a RememberBackupsPasswordDialog. The provider given to the
 * constructor or to create is kept and asked for a value on each injectMembers call.
 * injectAnalyticsController writes a value the caller already holds. It assigns the field
 * directly, so that field must stay reachable from this package.
 */
package com.zendetra.authy.ui.dialogs;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RememberBackupsPasswordDialog_MembersInjector implements MembersInjector<RememberBackupsPasswordDialog> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public RememberBackupsPasswordDialog_MembersInjector(Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<RememberBackupsPasswordDialog> create(Provider<AnalyticsController> analyticsControllerProvider) {
    return new RememberBackupsPasswordDialog_MembersInjector(analyticsControllerProvider);
  }

  @Override
  public void injectMembers(RememberBackupsPasswordDialog instance) {
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectAnalyticsController(RememberBackupsPasswordDialog instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
