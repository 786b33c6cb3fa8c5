/*
 * Sets a dialog's lock manager field from a provider. injectMembers asks the provider for an
 * instance on every call and passes it to the static injectLockManager, which can also be called
 * directly with a manager already in hand.
 */
package com.zendetra.authy.ui.dialogs;

import com.zendetra.authy.lock.LockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateFingerprintDialog_MembersInjector implements MembersInjector<ValidateFingerprintDialog> {
  /**
   * The provider is kept rather than a manager, so nothing is fetched until injectMembers runs.
   */
  private final Provider<LockManager> lockManagerProvider;

  public ValidateFingerprintDialog_MembersInjector(Provider<LockManager> lockManagerProvider) {
    this.lockManagerProvider = lockManagerProvider;
  }

  public static MembersInjector<ValidateFingerprintDialog> create(Provider<LockManager> lockManagerProvider) {
    return new ValidateFingerprintDialog_MembersInjector(lockManagerProvider);
  }

  @Override
  public void injectMembers(ValidateFingerprintDialog instance) {
    injectLockManager(instance, lockManagerProvider.get());
  }

  public static void injectLockManager(ValidateFingerprintDialog instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }
}
