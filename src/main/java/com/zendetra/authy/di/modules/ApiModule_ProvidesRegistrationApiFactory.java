/*
 * Supplies RegistrationApi by passing the ApiContainer from its provider to
 * ApiModule.providesRegistrationApi, which returns the container's registrationApi property.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.RegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesRegistrationApiFactory implements Factory<RegistrationApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesRegistrationApiFactory(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public RegistrationApi get() {
    // The container is fetched on every call and passed straight through; no RegistrationApi is
    // kept between calls.
    return providesRegistrationApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesRegistrationApiFactory create(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesRegistrationApiFactory(module, apiContainerProvider);
  }

  /**
   * Static path for the same binding; if the module returns null, checkNotNull throws
   * NullPointerException with the message below instead of returning it.
   */
  public static RegistrationApi providesRegistrationApi(ApiModule instance, ApiContainer apiContainer) {
    return Preconditions.checkNotNull(instance.providesRegistrationApi(apiContainer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
