/*
 * Supplies a TwilioVerification that the ModelsModule builds from a Context taken from its
 * Provider on each get() call; ModelsModule_ProvideVerificationManagerFactory takes the same type
 * as one of its inputs.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.twilio.verification.TwilioVerification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideTwilioVerificationFactory implements Factory<TwilioVerification> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideTwilioVerificationFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TwilioVerification get() {
    return provideTwilioVerification(module, contextProvider.get());
  }

  public static ModelsModule_ProvideTwilioVerificationFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideTwilioVerificationFactory(module, contextProvider);
  }

  public static TwilioVerification provideTwilioVerification(ModelsModule instance,
      Context context) {
    // A null result throws NullPointerException with this message; the Context itself is not
    // checked here.
    return Preconditions.checkNotNull(instance.provideTwilioVerification(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
