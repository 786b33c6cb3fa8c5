/*
 * Fills a PinActivity with its lock manager, settings storage, fingerprint helper and event bus.
 * It has no setters of its own: injectMembers reuses the static setters of
 * PinParentActivity_MembersInjector, because all four fields are declared on the parent class.
 * These four inherited fields are the only ones this injector sets.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.fingerprint.FingerprintHelper;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinActivity_MembersInjector implements MembersInjector<PinActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<FingerprintHelper> fingerprintHelperProvider;

  private final Provider<Bus> busProvider;

  public PinActivity_MembersInjector(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<Bus> busProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<PinActivity> create(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<Bus> busProvider) {
    return new PinActivity_MembersInjector(
        lockManagerProvider, appSettingsStorageProvider, fingerprintHelperProvider, busProvider);
  }

  /**
   * Each provider is asked once per call, in the order lock manager, settings, fingerprint helper,
   * bus.
   */
  @Override
  public void injectMembers(PinActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(instance, lockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectFingerprintHelper(instance, fingerprintHelperProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, busProvider.get());
  }
}
