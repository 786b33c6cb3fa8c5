/*
 * Provides a Comparator over Token objects, obtained from ModelsModule.providesComparator using a
 * Context taken from contextProvider; the static helper turns a null result into an exception.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.Token;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Comparator;

import javax.inject.Provider;

public final class ModelsModule_ProvidesComparatorFactory implements Factory<Comparator<Token>> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesComparatorFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Comparator<Token> get() {
    // Both the Context lookup and the module call happen on every get(), so repeated calls may
    // yield different comparator instances unless the module returns a shared one.
    return providesComparator(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesComparatorFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesComparatorFactory(module, contextProvider);
  }

  public static Comparator<Token> providesComparator(ModelsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesComparator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
