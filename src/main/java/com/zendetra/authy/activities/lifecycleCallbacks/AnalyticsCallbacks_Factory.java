/*
 * Builds AnalyticsCallbacks objects for dagger from three providers, one for each constructor
 * argument. On each get() it pulls an analytics controller, a user-preferences repository and a
 * Context from them and passes them to the constructor in that order. create() wraps existing
 * providers in a new factory, and newInstance() skips providers for callers that already hold the
 * three values.
 */
package com.zendetra.authy.activities.lifecycleCallbacks;

import android.content.Context;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsCallbacks_Factory implements Factory<AnalyticsCallbacks> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider;

  private final Provider<Context> contextProvider;

  public AnalyticsCallbacks_Factory(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider,
      Provider<Context> contextProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.userPreferencesRepositoryContractProvider = userPreferencesRepositoryContractProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsCallbacks get() {
    // Each call asks every provider again, so whether the dependencies are shared or fresh across
    // calls is decided by how those providers are bound, not by this factory.
    return newInstance(analyticsControllerProvider.get(), userPreferencesRepositoryContractProvider.get(), contextProvider.get());
  }

  public static AnalyticsCallbacks_Factory create(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider,
      Provider<Context> contextProvider) {
    return new AnalyticsCallbacks_Factory(analyticsControllerProvider, userPreferencesRepositoryContractProvider, contextProvider);
  }

  /**
   * Arguments must follow the AnalyticsCallbacks constructor order: controller, repository, then
   * context.
   */
  public static AnalyticsCallbacks newInstance(AnalyticsController analyticsController,
      UserPreferencesRepositoryContract userPreferencesRepositoryContract, Context context) {
    return new AnalyticsCallbacks(analyticsController, userPreferencesRepositoryContract, context);
  }
}
