/*
 * Supplies a VerificationManager that the ModelsModule builds from a TwilioVerification, a
 * VerificationTokenManager and a RegistrationApi, each fetched from its Provider when get() runs.
 * The first two types have their own factories in this package, and the VerificationTokenManager
 * factory itself needs a RegistrationApi, so with those factories wired in, one get() can build a
 * chain of objects. Nothing is cached in this class.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.models.verification.VerificationTokenManager;
import com.twilio.verification.TwilioVerification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideVerificationManagerFactory implements Factory<VerificationManager> {
  private final ModelsModule module;

  private final Provider<TwilioVerification> twilioVerifyProvider;

  private final Provider<VerificationTokenManager> verificationTokenManagerProvider;

  private final Provider<RegistrationApi> registrationApiProvider;

  public ModelsModule_ProvideVerificationManagerFactory(ModelsModule module,
      Provider<TwilioVerification> twilioVerifyProvider,
      Provider<VerificationTokenManager> verificationTokenManagerProvider,
      Provider<RegistrationApi> registrationApiProvider) {
    this.module = module;
    this.twilioVerifyProvider = twilioVerifyProvider;
    this.verificationTokenManagerProvider = verificationTokenManagerProvider;
    this.registrationApiProvider = registrationApiProvider;
  }

  @Override
  public VerificationManager get() {
    // Providers run left to right: TwilioVerification first, then the token manager, then
    // RegistrationApi; an exception in any of them skips the rest and the module call.
    return provideVerificationManager(module, twilioVerifyProvider.get(), verificationTokenManagerProvider.get(), registrationApiProvider.get());
  }

  public static ModelsModule_ProvideVerificationManagerFactory create(ModelsModule module,
      Provider<TwilioVerification> twilioVerifyProvider,
      Provider<VerificationTokenManager> verificationTokenManagerProvider,
      Provider<RegistrationApi> registrationApiProvider) {
    return new ModelsModule_ProvideVerificationManagerFactory(module, twilioVerifyProvider, verificationTokenManagerProvider, registrationApiProvider);
  }

  public static VerificationManager provideVerificationManager(ModelsModule instance,
      TwilioVerification twilioVerify, VerificationTokenManager verificationTokenManager,
      RegistrationApi registrationApi) {
    // A null manager from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVerificationManager(twilioVerify, verificationTokenManager, registrationApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
