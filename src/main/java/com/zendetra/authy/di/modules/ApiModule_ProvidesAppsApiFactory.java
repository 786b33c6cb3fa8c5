/*
 * Supplies AppsApi by resolving the ApiContainer and passing it to ApiModule.providesAppsApi,
 * which hands back the container's apps client.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AppsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesAppsApiFactory implements Factory<AppsApi> {
  private final ApiModule module;

  /**
   * Queried on each get(), before the module method runs; the factory keeps neither the container
   * nor the AppsApi.
   */
  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesAppsApiFactory(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public AppsApi get() {
    return providesAppsApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesAppsApiFactory create(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesAppsApiFactory(module, apiContainerProvider);
  }

  /**
   * A null from the module becomes NullPointerException with this message, so the binding is never
   * null.
   */
  public static AppsApi providesAppsApi(ApiModule instance, ApiContainer apiContainer) {
    return Preconditions.checkNotNull(instance.providesAppsApi(apiContainer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
