/*
 * Supplies the ConfigLoader binding by taking a ConcreteConfigLoader from its provider and passing
 * it to ConfigModule.providesConfigLoader, whose result becomes the binding. get() and the static
 * providesConfigLoader follow the same path, so both reject a null from the module in the same
 * way.
 */
package com.zendetra.authy.apps.config.di;

import com.zendetra.authy.apps.config.loader.ConcreteConfigLoader;
import com.zendetra.authy.apps.config.loader.ConfigLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigLoaderFactory implements Factory<ConfigLoader> {
  private final ConfigModule module;

  private final Provider<ConcreteConfigLoader> configLoaderProvider;

  public ConfigModule_ProvidesConfigLoaderFactory(ConfigModule module, Provider<ConcreteConfigLoader> configLoaderProvider) {
    this.module = module;
    this.configLoaderProvider = configLoaderProvider;
  }

  @Override
  public ConfigLoader get() {
    // The provider is asked first, so a ConcreteConfigLoader exists before the module method runs;
    // nothing is kept, so each call repeats both steps.
    return providesConfigLoader(module, configLoaderProvider.get());
  }

  public static ConfigModule_ProvidesConfigLoaderFactory create(ConfigModule module, Provider<ConcreteConfigLoader> configLoaderProvider) {
    return new ConfigModule_ProvidesConfigLoaderFactory(module, configLoaderProvider);
  }

  public static ConfigLoader providesConfigLoader(ConfigModule instance, ConcreteConfigLoader configLoader) {
    return Preconditions.checkNotNull(instance.providesConfigLoader(configLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
