/*
 * Supplies an AuthenticationLogTokenStorage built by the ModelsModule from a Context that is
 * fetched from its Provider at each get() call; nothing is cached in this class.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvAnalyticsTokenStorageFactory implements Factory<AuthenticationLogTokenStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvAnalyticsTokenStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationLogTokenStorage get() {
    return provAnalyticsTokenStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvAnalyticsTokenStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvAnalyticsTokenStorageFactory(module, contextProvider);
  }

  /**
   * Static entry point for callers that already hold the module and a Context; it throws
   * NullPointerException with the given message if the module returns null.
   */
  public static AuthenticationLogTokenStorage provAnalyticsTokenStorage(ModelsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provAnalyticsTokenStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
