/*
 * Supplies a TokensComparator by calling ModelsModule.providesTokensGridComparator with a Context
 * from contextProvider; the binding is keyed on TokensComparator, a type distinct from
 * Comparator<Token>.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokensComparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesTokensGridComparatorFactory implements Factory<TokensComparator> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesTokensGridComparatorFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensComparator get() {
    // The Context and the comparator are obtained anew on each call; no instance is retained here.
    return providesTokensGridComparator(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesTokensGridComparatorFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesTokensGridComparatorFactory(module, contextProvider);
  }

  public static TokensComparator providesTokensGridComparator(ModelsModule instance,
      Context context) {
    // NullPointerException with this message is thrown in place of a null comparator.
    return Preconditions.checkNotNull(instance.providesTokensGridComparator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
