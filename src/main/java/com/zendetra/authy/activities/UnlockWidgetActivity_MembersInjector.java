/*
 * Fills the four fields an UnlockWidgetActivity needs: the lock manager, app settings, fingerprint
 * helper and event bus. Each is taken from its provider every time injectMembers runs. The
 * assignments themselves are done by the static setters of PinParentActivity_MembersInjector, so
 * this class adds no field-setting code of its own.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.fingerprint.FingerprintHelper;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnlockWidgetActivity_MembersInjector implements MembersInjector<UnlockWidgetActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<FingerprintHelper> fingerprintHelperProvider;

  private final Provider<Bus> busProvider;

  public UnlockWidgetActivity_MembersInjector(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<Bus> busProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<UnlockWidgetActivity> create(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<Bus> busProvider) {
    return new UnlockWidgetActivity_MembersInjector(lockManagerProvider, appSettingsStorageProvider, fingerprintHelperProvider, busProvider);
  }

  @Override
  public void injectMembers(UnlockWidgetActivity instance) {
    // Each get runs here, in this order. Unlike the TokensActivity injector, no dependency is
    // wrapped lazily, so all four are obtained at injection time. If one throws, the fields after
    // it stay unset.
    PinParentActivity_MembersInjector.injectLockManager(instance, lockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectFingerprintHelper(instance, fingerprintHelperProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, busProvider.get());
  }
}
