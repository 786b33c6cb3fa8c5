/*
 * Sets the four injected fields of PinParentActivity from Dagger providers. injectMembers takes
 * one value from each provider and writes it through a static setter. The setters are public and
 * static so that subclass injectors, such as the one for PinActivity, can fill the inherited
 * fields without an instance of this class. Fields are written directly, so they must stay
 * non-private and visible within the package.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.fingerprint.FingerprintHelper;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinParentActivity_MembersInjector implements MembersInjector<PinParentActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<FingerprintHelper> fingerprintHelperProvider;

  private final Provider<Bus> busProvider;

  public PinParentActivity_MembersInjector(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<Bus> busProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<PinParentActivity> create(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<Bus> busProvider) {
    return new PinParentActivity_MembersInjector(
        lockManagerProvider, appSettingsStorageProvider, fingerprintHelperProvider, busProvider);
  }

  /**
   * Used when the target is injected as a PinParentActivity. A subclass injector makes these four
   * calls itself instead of delegating here.
   */
  @Override
  public void injectMembers(PinParentActivity instance) {
    injectLockManager(instance, lockManagerProvider.get());
    injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    injectFingerprintHelper(instance, fingerprintHelperProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Plain assignment with no null check, like the other three setters.
   */
  public static void injectLockManager(PinParentActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectAppSettingsStorage(PinParentActivity instance, AppSettingsStorage appSettingsStorage) {
    instance.appSettingsStorage = appSettingsStorage;
  }

  public static void injectFingerprintHelper(PinParentActivity instance, FingerprintHelper fingerprintHelper) {
    instance.fingerprintHelper = fingerprintHelper;
  }

  /**
   * Only stores the Bus; it does not register the activity with it.
   */
  public static void injectBus(PinParentActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
