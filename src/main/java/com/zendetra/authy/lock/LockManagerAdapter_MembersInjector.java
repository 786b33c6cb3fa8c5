/*
 * Fills LockManagerAdapter's two injected fields from Dagger providers: injectMembers gets one
 * instance from each provider and writes it straight into the field, so those fields can't be
 * private. The static inject methods let a component set a single field with an instance it
 * already holds.
 */
package com.zendetra.authy.lock;

import com.zendetra.authy.models.fingerprint.FingerprintHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockManagerAdapter_MembersInjector implements MembersInjector<LockManagerAdapter> {
  private final Provider<FingerprintHelper> fingerprintHelperProvider;

  private final Provider<CountDownProvider> countDownProviderProvider;

  public LockManagerAdapter_MembersInjector(Provider<FingerprintHelper> fingerprintHelperProvider, Provider<CountDownProvider> countDownProviderProvider) {
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.countDownProviderProvider = countDownProviderProvider;
  }

  public static MembersInjector<LockManagerAdapter> create(Provider<FingerprintHelper> fingerprintHelperProvider, Provider<CountDownProvider> countDownProviderProvider) {
    return new LockManagerAdapter_MembersInjector(fingerprintHelperProvider, countDownProviderProvider);
  }

  @Override
  public void injectMembers(LockManagerAdapter instance) {
    // The providers are asked again on every call, so whether adapters share a helper or get a new
    // one depends on how each binding is scoped.
    injectFingerprintHelper(instance, fingerprintHelperProvider.get());
    injectCountDownProvider(instance, countDownProviderProvider.get());
  }

  public static void injectFingerprintHelper(LockManagerAdapter instance, FingerprintHelper fingerprintHelper) {
    instance.fingerprintHelper = fingerprintHelper;
  }

  public static void injectCountDownProvider(LockManagerAdapter instance, CountDownProvider countDownProvider) {
    instance.countDownProvider = countDownProvider;
  }
}
