/*
 * Fills the LockManager and MasterApp fields of PinRegistrationFilterActivity. injectMembers takes
 * one value from each held provider and assigns it through the static setters, lock manager first.
 * The activity runs injection in onCreate before its first isDeviceRegistered check reads either
 * field.
 */
package com.zendetra.authy.activities.registration;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.MasterApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinRegistrationFilterActivity_MembersInjector implements MembersInjector<PinRegistrationFilterActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<MasterApp> masterAppProvider;

  public PinRegistrationFilterActivity_MembersInjector(Provider<LockManager> lockManagerProvider,
      Provider<MasterApp> masterAppProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.masterAppProvider = masterAppProvider;
  }

  public static MembersInjector<PinRegistrationFilterActivity> create(
      Provider<LockManager> lockManagerProvider, Provider<MasterApp> masterAppProvider) {
    return new PinRegistrationFilterActivity_MembersInjector(lockManagerProvider, masterAppProvider);
  }

  @Override
  public void injectMembers(PinRegistrationFilterActivity instance) {
    injectLockManager(instance, lockManagerProvider.get());
    injectMasterApp(instance, masterAppProvider.get());
  }

  /**
   * The static setters write package-private fields directly, so they work only from this package
   * and need no injector instance.
   */
  public static void injectLockManager(PinRegistrationFilterActivity instance,
      LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectMasterApp(PinRegistrationFilterActivity instance,
      MasterApp masterApp) {
    instance.masterApp = masterApp;
  }
}
