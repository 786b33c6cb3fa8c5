/*
 * Fills the injected fields of a ChangePinActivity from five providers. The four fields it shares
 * with PinParentActivity are set through that class's static injector methods, and its own
 * analytics controller is set last. Each call to injectMembers asks every provider again, so the
 * providers' scoping decides whether instances are shared.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.fingerprint.FingerprintHelper;
import com.zendetra.authy.storage.AppSettingsStorage;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePinActivity_MembersInjector implements MembersInjector<ChangePinActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<FingerprintHelper> fingerprintHelperProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Only holds the providers; nothing is fetched until injectMembers runs.
   */
  public ChangePinActivity_MembersInjector(Provider<LockManager> lockManagerProvider, Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<FingerprintHelper> fingerprintHelperProvider, Provider<Bus> busProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.busProvider = busProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Static factory used in place of the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<ChangePinActivity> create(Provider<LockManager> lockManagerProvider, Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<FingerprintHelper> fingerprintHelperProvider, Provider<Bus> busProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new ChangePinActivity_MembersInjector(lockManagerProvider, appSettingsStorageProvider, fingerprintHelperProvider, busProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(ChangePinActivity instance) {
    // The parent's fields go first, through PinParentActivity's injector, so that class controls
    // how they are written.
    com.zendetra.authy.activities.PinParentActivity_MembersInjector.injectLockManager(instance, lockManagerProvider.get());
    com.zendetra.authy.activities.PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    com.zendetra.authy.activities.PinParentActivity_MembersInjector.injectFingerprintHelper(instance, fingerprintHelperProvider.get());
    com.zendetra.authy.activities.PinParentActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Writes the field directly, so analyticsController must stay visible to this package for this
   * code to compile.
   */
  public static void injectAnalyticsController(ChangePinActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
