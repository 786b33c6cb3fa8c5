/*
 * Supplies FingerprintManagerCompat by resolving a Context from its provider and passing it to
 * AndroidModule.provideFingerprintManager. AndroidModule's FingerprintHelper binding takes this
 * same type as its input.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideFingerprintManagerFactory implements Factory<FingerprintManagerCompat> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideFingerprintManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintManagerCompat get() {
    // Context is resolved before the module call, and since nothing is stored, each get() returns
    // whatever the module builds anew.
    return provideFingerprintManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideFingerprintManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideFingerprintManagerFactory(module, contextProvider);
  }

  public static FingerprintManagerCompat provideFingerprintManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFingerprintManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
