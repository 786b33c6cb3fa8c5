/*
 * Builds the FingerprintHelper binding. get() resolves a FingerprintManagerCompat from its
 * provider and passes it to AndroidModule.providesFingerprintHelper, which wraps it in a new
 * FingerprintHelper. In the module that manager is itself made from a Context, so the chain runs
 * Context, then manager, then helper.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.fingerprint.FingerprintHelper;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesFingerprintHelperFactory implements Factory<FingerprintHelper> {
  private final AndroidModule module;

  /**
   * Asked on every get(), so the helper receives whatever manager instance this provider returns
   * at that moment.
   */
  private final Provider<FingerprintManagerCompat> fingerprintManagerProvider;

  public AndroidModule_ProvidesFingerprintHelperFactory(AndroidModule module, Provider<FingerprintManagerCompat> fingerprintManagerProvider) {
    this.module = module;
    this.fingerprintManagerProvider = fingerprintManagerProvider;
  }

  @Override
  public FingerprintHelper get() {
    return providesFingerprintHelper(module, fingerprintManagerProvider.get());
  }

  public static AndroidModule_ProvidesFingerprintHelperFactory create(AndroidModule module, Provider<FingerprintManagerCompat> fingerprintManagerProvider) {
    return new AndroidModule_ProvidesFingerprintHelperFactory(module, fingerprintManagerProvider);
  }

  public static FingerprintHelper providesFingerprintHelper(AndroidModule instance, FingerprintManagerCompat fingerprintManager) {
    return Preconditions.checkNotNull(instance.providesFingerprintHelper(fingerprintManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
