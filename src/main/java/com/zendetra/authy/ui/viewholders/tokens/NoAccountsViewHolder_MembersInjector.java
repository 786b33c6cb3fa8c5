/*
 * Fills three fields on the view holder from three providers. injectMembers takes one instance
 * from each provider per call, in the order launcher, intent helper, analytics, and hands it to a
 * static setter for that field. The static setters write the field directly and can also be used
 * with instances already in hand.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.util.IntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoAccountsViewHolder_MembersInjector implements MembersInjector<NoAccountsViewHolder> {
  /**
   * Providers are held rather than values, so whether each call gets a fresh or a shared instance
   * depends on how the provider was built.
   */
  private final Provider<ActivityLauncher> activityLauncherProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public NoAccountsViewHolder_MembersInjector(Provider<ActivityLauncher> activityLauncherProvider, Provider<IntentHelper> intentHelperProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.activityLauncherProvider = activityLauncherProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Does the same as the constructor, as a static entry point.
   */
  public static MembersInjector<NoAccountsViewHolder> create(Provider<ActivityLauncher> activityLauncherProvider, Provider<IntentHelper> intentHelperProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new NoAccountsViewHolder_MembersInjector(activityLauncherProvider, intentHelperProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(NoAccountsViewHolder instance) {
    // If one provider's get throws, the fields after it in this order stay unset.
    injectActivityLauncher(instance, activityLauncherProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectActivityLauncher(NoAccountsViewHolder instance, ActivityLauncher activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  public static void injectIntentHelper(NoAccountsViewHolder instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectAnalyticsController(NoAccountsViewHolder instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
