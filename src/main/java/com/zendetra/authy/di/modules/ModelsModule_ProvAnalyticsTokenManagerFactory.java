/*
 * Supplies an AuthenticationLogTokenManager by handing the ModelsModule a token storage and a
 * DevicesApi, each fetched from its Provider when get() runs. Every get() calls the module again;
 * this class keeps no built instance, so any sharing comes from the module or from how the
 * providers are wired.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvAnalyticsTokenManagerFactory implements Factory<AuthenticationLogTokenManager> {
  private final ModelsModule module;

  /**
   * Any Provider of AuthenticationLogTokenStorage fits here, including a
   * ModelsModule_ProvAnalyticsTokenStorageFactory, which builds the storage from a Context.
   */
  private final Provider<AuthenticationLogTokenStorage> analyticsTokenStorageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  public ModelsModule_ProvAnalyticsTokenManagerFactory(ModelsModule module,
      Provider<AuthenticationLogTokenStorage> analyticsTokenStorageProvider,
      Provider<DevicesApi> devicesApiProvider) {
    this.module = module;
    this.analyticsTokenStorageProvider = analyticsTokenStorageProvider;
    this.devicesApiProvider = devicesApiProvider;
  }

  @Override
  public AuthenticationLogTokenManager get() {
    // Java evaluates the arguments left to right, so the storage provider is called before the
    // DevicesApi provider; if either throws, the module is not called.
    return provAnalyticsTokenManager(module, analyticsTokenStorageProvider.get(), devicesApiProvider.get());
  }

  public static ModelsModule_ProvAnalyticsTokenManagerFactory create(ModelsModule module,
      Provider<AuthenticationLogTokenStorage> analyticsTokenStorageProvider,
      Provider<DevicesApi> devicesApiProvider) {
    return new ModelsModule_ProvAnalyticsTokenManagerFactory(module, analyticsTokenStorageProvider, devicesApiProvider);
  }

  public static AuthenticationLogTokenManager provAnalyticsTokenManager(ModelsModule instance,
      AuthenticationLogTokenStorage analyticsTokenStorage, DevicesApi devicesApi) {
    return Preconditions.checkNotNull(instance.provAnalyticsTokenManager(analyticsTokenStorage, devicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
