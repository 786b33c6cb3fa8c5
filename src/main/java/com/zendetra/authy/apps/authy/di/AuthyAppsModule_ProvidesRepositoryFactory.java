/*
 * Dagger factory that exposes an AuthyAppsRepository as AuthyAppsRepositoryContract. get() takes
 * the concrete repository from its Provider and returns what the module's providesRepository gives
 * back for it. Nothing is cached here, so each get() asks both the Provider and the module again.
 */
package com.zendetra.authy.apps.authy.di;

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthyAppsModule_ProvidesRepositoryFactory implements Factory<AuthyAppsRepositoryContract> {
  private final AuthyAppsModule module;

  private final Provider<AuthyAppsRepository> repositoryProvider;

  public AuthyAppsModule_ProvidesRepositoryFactory(AuthyAppsModule module, Provider<AuthyAppsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthyAppsRepositoryContract get() {
    return providesRepository(module, repositoryProvider.get());
  }

  public static AuthyAppsModule_ProvidesRepositoryFactory create(AuthyAppsModule module, Provider<AuthyAppsRepository> repositoryProvider) {
    return new AuthyAppsModule_ProvidesRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Static, so callers can apply the module method without a factory instance. A null result
   * throws a NullPointerException.
   */
  public static AuthyAppsRepositoryContract providesRepository(AuthyAppsModule instance, AuthyAppsRepository repository) {
    return Preconditions.checkNotNull(instance.providesRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
