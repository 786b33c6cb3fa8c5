/*
 * Adapts ModelsModule.providesUserIdProvider to Dagger's Factory. get fetches a Context from the
 * stored provider and passes it, with the module, to the static helper, which null-checks the
 * module's result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.UserIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesUserIdProviderFactory implements Factory<UserIdProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesUserIdProviderFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserIdProvider get() {
    // Nothing is cached, so each call fetches a Context and runs the module method again.
    return providesUserIdProvider(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesUserIdProviderFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesUserIdProviderFactory(module, contextProvider);
  }

  /**
   * checkNotNull throws NullPointerException with this message if the module returns null.
   */
  public static UserIdProvider providesUserIdProvider(ModelsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesUserIdProvider(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
