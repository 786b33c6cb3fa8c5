/*
 * Builds the TokensCollection from a Context and a LockManager, each taken from its own provider,
 * by calling ModelsModule.providesTokensCollection; the static helper checks the result for null.
 * The LockManager is itself an injected value, so this binding depends on whatever provides
 * LockManager in the same graph.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesTokensCollectionFactory implements Factory<TokensCollection> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LockManager> lockManagerProvider;

  public ModelsModule_ProvidesTokensCollectionFactory(ModelsModule module,
      Provider<Context> contextProvider, Provider<LockManager> lockManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lockManagerProvider = lockManagerProvider;
  }

  @Override
  public TokensCollection get() {
    // Arguments resolve left to right: the Context first, then the LockManager, and both are
    // requested again on each get().
    return providesTokensCollection(module, contextProvider.get(), lockManagerProvider.get());
  }

  public static ModelsModule_ProvidesTokensCollectionFactory create(ModelsModule module,
      Provider<Context> contextProvider, Provider<LockManager> lockManagerProvider) {
    return new ModelsModule_ProvidesTokensCollectionFactory(module, contextProvider, lockManagerProvider);
  }

  public static TokensCollection providesTokensCollection(ModelsModule instance, Context context,
      LockManager lockManager) {
    // A null collection throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesTokensCollection(context, lockManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
