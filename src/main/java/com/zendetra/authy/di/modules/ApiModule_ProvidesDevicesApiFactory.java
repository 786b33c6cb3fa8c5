/*
 * Supplies DevicesApi from the ApiContainer binding through ApiModule.providesDevicesApi, which
 * returns the container's devices client.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.DevicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesDevicesApiFactory implements Factory<DevicesApi> {
  private final ApiModule module;

  /**
   * The factory's only dependency besides the module; get() asks it for a container every time it
   * is called.
   */
  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesDevicesApiFactory(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public DevicesApi get() {
    return providesDevicesApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesDevicesApiFactory create(ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesDevicesApiFactory(module, apiContainerProvider);
  }

  /**
   * get() delegates here; checkNotNull turns a null module result into a NullPointerException that
   * carries the message below.
   */
  public static DevicesApi providesDevicesApi(ApiModule instance, ApiContainer apiContainer) {
    return Preconditions.checkNotNull(instance.providesDevicesApi(apiContainer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
