/*
 * Dagger factory for ConfigApi. get() takes a Context and an OkHttpClient from their Providers, in
 * that order, and passes both to the module's providesConfigApi. Each call repeats this, because
 * the factory keeps no result.
 */
package com.zendetra.authy.apps.config.di;

import android.content.Context;

import com.zendetra.authy.apps.config.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ConfigModule_ProvidesConfigApiFactory implements Factory<ConfigApi> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ConfigModule_ProvidesConfigApiFactory(ConfigModule module, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ConfigApi get() {
    return providesConfigApi(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static ConfigModule_ProvidesConfigApiFactory create(ConfigModule module, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ConfigModule_ProvidesConfigApiFactory(module, contextProvider, okHttpClientProvider);
  }

  /**
   * Preconditions.checkNotNull turns a null from the module into a NullPointerException carrying
   * the message, so a ConfigApi returned from here is never null.
   */
  public static ConfigApi providesConfigApi(ConfigModule instance, Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.providesConfigApi(context, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
