/*
 * Supplies a VerificationTokenManager that the ModelsModule builds from a RegistrationApi, fetched
 * from its Provider on each get() call; ModelsModule_ProvideVerificationManagerFactory takes the
 * same type as an input.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.verification.VerificationTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideVerificationTokenManagerFactory implements Factory<VerificationTokenManager> {
  private final ModelsModule module;

  private final Provider<RegistrationApi> registrationApiProvider;

  /**
   * Only stores the module and provider; the RegistrationApi is not requested until get() runs, so
   * constructing the factory never calls the provider.
   */
  public ModelsModule_ProvideVerificationTokenManagerFactory(ModelsModule module,
      Provider<RegistrationApi> registrationApiProvider) {
    this.module = module;
    this.registrationApiProvider = registrationApiProvider;
  }

  @Override
  public VerificationTokenManager get() {
    return provideVerificationTokenManager(module, registrationApiProvider.get());
  }

  public static ModelsModule_ProvideVerificationTokenManagerFactory create(ModelsModule module,
      Provider<RegistrationApi> registrationApiProvider) {
    return new ModelsModule_ProvideVerificationTokenManagerFactory(module, registrationApiProvider);
  }

  public static VerificationTokenManager provideVerificationTokenManager(ModelsModule instance,
      RegistrationApi registrationApi) {
    // Throws NullPointerException with this message if the module returns null; the
    // RegistrationApi is passed through unchecked.
    return Preconditions.checkNotNull(instance.provideVerificationTokenManager(registrationApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
