/*
 * Exposes a ConfigRepository under its ConfigRepositoryContract type. get() pulls a
 * ConfigRepository from its provider and passes it through ConfigModule.providesConfigRepository,
 * whose result becomes the contract binding.
 */
package com.zendetra.authy.apps.config.di;

import com.zendetra.authy.apps.config.repository.ConfigRepository;
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepositoryContract> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public ConfigModule_ProvidesConfigRepositoryFactory(ConfigModule module, Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public ConfigRepositoryContract get() {
    return providesConfigRepository(module, configRepositoryProvider.get());
  }

  public static ConfigModule_ProvidesConfigRepositoryFactory create(ConfigModule module, Provider<ConfigRepository> configRepositoryProvider) {
    return new ConfigModule_ProvidesConfigRepositoryFactory(module, configRepositoryProvider);
  }

  /**
   * Callable without a factory instance; if the module method returns null,
   * Preconditions.checkNotNull throws NullPointerException with the given message instead of
   * letting null reach an injection site.
   */
  public static ConfigRepositoryContract providesConfigRepository(ConfigModule instance, ConfigRepository configRepository) {
    return Preconditions.checkNotNull(instance.providesConfigRepository(configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
