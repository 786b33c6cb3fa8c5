/*
 * Builds the ConfigLocalDataSource binding from a Gson and a Context, each taken from its own
 * provider, by calling ConfigModule.providesConfigLocalDatasource. create and the constructor only
 * store the module and the providers. The work happens in get(), which goes through the static
 * method, so a null result throws.
 */
package com.zendetra.authy.apps.config.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigLocalDatasourceFactory implements Factory<ConfigLocalDataSource> {
  private final ConfigModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public ConfigModule_ProvidesConfigLocalDatasourceFactory(ConfigModule module, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigLocalDataSource get() {
    // Arguments are evaluated left to right, so Gson is resolved before Context; a fresh data
    // source comes from each call, because no instance is cached here.
    return providesConfigLocalDatasource(module, gsonProvider.get(), contextProvider.get());
  }

  public static ConfigModule_ProvidesConfigLocalDatasourceFactory create(ConfigModule module, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new ConfigModule_ProvidesConfigLocalDatasourceFactory(module, gsonProvider, contextProvider);
  }

  public static ConfigLocalDataSource providesConfigLocalDatasource(ConfigModule instance, Gson gson, Context context) {
    return Preconditions.checkNotNull(instance.providesConfigLocalDatasource(gson, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
