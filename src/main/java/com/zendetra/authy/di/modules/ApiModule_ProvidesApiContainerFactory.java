/*
 * Supplies ApiContainer from ApiModule.providesApiContainer, feeding it a Context and an
 * OkHttpClient resolved from two providers. Each per-API factory in this package takes a Provider
 * of ApiContainer, the type this factory produces.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;

import android.content.Context;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesApiContainerFactory implements Factory<ApiContainer> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesApiContainerFactory(ApiModule module, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiContainer get() {
    // Left-to-right evaluation resolves the Context before the OkHttpClient. The client's own
    // binding is built from a Context too, so both inputs trace back to the same Context binding.
    return providesApiContainer(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesApiContainerFactory create(ApiModule module, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesApiContainerFactory(module, contextProvider, okHttpClientProvider);
  }

  /**
   * A null container from the module throws NullPointerException here, so no API factory is ever
   * handed null.
   */
  public static ApiContainer providesApiContainer(ApiModule instance, Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.providesApiContainer(context, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
