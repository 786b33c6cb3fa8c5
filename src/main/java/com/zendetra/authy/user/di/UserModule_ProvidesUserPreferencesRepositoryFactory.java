/*
 * Supplies the user preferences repository by calling the module's provider method, with a context
 * taken from the context provider on each get. The static method makes the same call without a
 * factory instance, and both paths reject a null result.
 */
package com.zendetra.authy.user.di;

import android.content.Context;

import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesUserPreferencesRepositoryFactory implements Factory<UserPreferencesRepositoryContract> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvidesUserPreferencesRepositoryFactory(UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferencesRepositoryContract get() {
    return providesUserPreferencesRepository(module, contextProvider.get());
  }

  public static UserModule_ProvidesUserPreferencesRepositoryFactory create(UserModule module, Provider<Context> contextProvider) {
    return new UserModule_ProvidesUserPreferencesRepositoryFactory(module, contextProvider);
  }

  public static UserPreferencesRepositoryContract providesUserPreferencesRepository(UserModule instance, Context context) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.providesUserPreferencesRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
