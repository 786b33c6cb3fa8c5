/*
 * Adapts the module method providesRepository into a factory for
 * AuthenticatorAppsRepositoryContract. get() takes a concrete AuthenticatorAppsRepository from its
 * provider, passes it to the module, and returns the module's result as the contract type. The
 * module is held directly rather than through a provider, so every call goes through the same
 * module object.
 */
package com.zendetra.authy.apps.authenticator.di;

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatorAppsModule_ProvidesRepositoryFactory implements Factory<AuthenticatorAppsRepositoryContract> {
  private final AuthenticatorAppsModule module;

  private final Provider<AuthenticatorAppsRepository> repositoryProvider;

  public AuthenticatorAppsModule_ProvidesRepositoryFactory(AuthenticatorAppsModule module,
      Provider<AuthenticatorAppsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthenticatorAppsRepositoryContract get() {
    return providesRepository(module, repositoryProvider.get());
  }

  public static AuthenticatorAppsModule_ProvidesRepositoryFactory create(
      AuthenticatorAppsModule module,
      Provider<AuthenticatorAppsRepository> repositoryProvider) {
    return new AuthenticatorAppsModule_ProvidesRepositoryFactory(module, repositoryProvider);
  }

  public static AuthenticatorAppsRepositoryContract providesRepository(
      AuthenticatorAppsModule instance, AuthenticatorAppsRepository repository) {
    // A null result from the module becomes a NullPointerException carrying this message instead
    // of being handed on to callers.
    return Preconditions.checkNotNull(instance.providesRepository(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
