/*
 * Supplies OkHttpClient. A Context from its provider goes to ApiModule.providesOkHttpClient, which
 * configures a client with setupOkHttpClient and builds it.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesOkHttpClientFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The ApiContainer factory depends on this binding, so this runs before a container can be
    // made. Nothing is stored, so each call builds a new client.
    return providesOkHttpClient(module, contextProvider.get());
  }

  public static ApiModule_ProvidesOkHttpClientFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvidesOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient providesOkHttpClient(ApiModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
