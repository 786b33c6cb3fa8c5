/*
 * Sets RegistrationActivity's analyticsController and masterApp fields. injectMembers takes one
 * value from each provider and passes it to the matching static method, which assigns the
 * package-visible field. Both fields must be set before the activity's onCreate checks masterApp
 * for an existing registration.
 */
package com.zendetra.authy.activities.registration;

import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<MasterApp> masterAppProvider;

  public RegistrationActivity_MembersInjector(Provider<AnalyticsController> analyticsControllerProvider, Provider<MasterApp> masterAppProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.masterAppProvider = masterAppProvider;
  }

  public static MembersInjector<RegistrationActivity> create(Provider<AnalyticsController> analyticsControllerProvider, Provider<MasterApp> masterAppProvider) {
    return new RegistrationActivity_MembersInjector(analyticsControllerProvider, masterAppProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // analyticsController is set before masterApp. A repeated call replaces both with new values
    // from the providers.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectMasterApp(instance, masterAppProvider.get());
  }

  public static void injectAnalyticsController(RegistrationActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectMasterApp(RegistrationActivity instance, MasterApp masterApp) {
    instance.masterApp = masterApp;
  }
}
