/*
 * Supplies AssetsApi: get() takes an ApiContainer from its provider and returns what
 * ApiModule.providesAssetsApi reads from it.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AssetsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesAssetsApiFactory implements Factory<AssetsApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesAssetsApiFactory(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public AssetsApi get() {
    // Container first, then the module call; repeated calls repeat both steps, because nothing is
    // cached in this factory.
    return providesAssetsApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesAssetsApiFactory create(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesAssetsApiFactory(module, apiContainerProvider);
  }

  /**
   * Usable without an instance; a null AssetsApi from the module makes checkNotNull throw
   * NullPointerException with the message below.
   */
  public static AssetsApi providesAssetsApi(ApiModule instance, ApiContainer apiContainer) {
    return Preconditions.checkNotNull(instance.providesAssetsApi(apiContainer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
