/*
 * Supplies SyncApi by resolving the ApiContainer and returning its syncApi through
 * ApiModule.providesSyncApi.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesSyncApiFactory implements Factory<SyncApi> {
  private final ApiModule module;

  /**
   * Asked once per get(), before the module runs, so the SyncApi comes from whichever container
   * this provider returns.
   */
  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesSyncApiFactory(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public SyncApi get() {
    return providesSyncApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesSyncApiFactory create(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesSyncApiFactory(module, apiContainerProvider);
  }

  /**
   * Guards the binding: a null from the module raises NullPointerException with this message, so
   * callers of get() never see null.
   */
  public static SyncApi providesSyncApi(ApiModule instance, ApiContainer apiContainer) {
    return Preconditions.checkNotNull(instance.providesSyncApi(apiContainer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
