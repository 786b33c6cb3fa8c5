/*
 * Supplies AccountApi by taking the ApiContainer from its provider and passing it to
 * ApiModule.providesAccountApi, which returns the container's account client.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesAccountApiFactory implements Factory<AccountApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesAccountApiFactory(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public AccountApi get() {
    // The container is resolved on each call; this factory keeps no AccountApi itself, and the
    // static method throws NullPointerException if the module returns null.
    return providesAccountApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesAccountApiFactory create(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesAccountApiFactory(module, apiContainerProvider);
  }

  public static AccountApi providesAccountApi(ApiModule instance, ApiContainer apiContainer) {
    return Preconditions.checkNotNull(instance.providesAccountApi(apiContainer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
