/*
 * Sets ProtectionPinConfigActivity's analytics controller, lock manager and fingerprint helper
 * from three Dagger providers that it stores at construction. create and the constructor take the
 * providers in the same order. injectMembers calls get() on each once per injection and assigns
 * the values through static setters that write the package-private fields directly.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.fingerprint.FingerprintHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProtectionPinConfigActivity_MembersInjector implements MembersInjector<ProtectionPinConfigActivity> {
  /**
   * Providers, not values, are stored, so every injected instance asks again and any sharing comes
   * from the providers' scopes.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<FingerprintHelper> fingerprintHelperProvider;

  public ProtectionPinConfigActivity_MembersInjector(Provider<AnalyticsController> analyticsControllerProvider, Provider<LockManager> lockManagerProvider, Provider<FingerprintHelper> fingerprintHelperProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
  }

  public static MembersInjector<ProtectionPinConfigActivity> create(Provider<AnalyticsController> analyticsControllerProvider, Provider<LockManager> lockManagerProvider, Provider<FingerprintHelper> fingerprintHelperProvider) {
    return new ProtectionPinConfigActivity_MembersInjector(analyticsControllerProvider, lockManagerProvider, fingerprintHelperProvider);
  }

  /**
   * Order has no effect here: each setter writes one field and reads none.
   */
  @Override
  public void injectMembers(ProtectionPinConfigActivity instance) {
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectFingerprintHelper(instance, fingerprintHelperProvider.get());
  }

  public static void injectAnalyticsController(ProtectionPinConfigActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectLockManager(ProtectionPinConfigActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectFingerprintHelper(ProtectionPinConfigActivity instance, FingerprintHelper fingerprintHelper) {
    instance.fingerprintHelper = fingerprintHelper;
  }
}
