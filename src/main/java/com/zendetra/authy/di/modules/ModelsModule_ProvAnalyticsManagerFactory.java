/*
 * Supplies an AnalyticsManager to a Dagger graph by asking the ModelsModule instance to build one
 * from a Context. The Context is fetched from its Provider on each get() call, and the module's
 * result must be non-null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvAnalyticsManagerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provAnalyticsManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvAnalyticsManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvAnalyticsManagerFactory(module, contextProvider);
  }

  public static AnalyticsManager provAnalyticsManager(ModelsModule instance, Context context) {
    // A null result from the module throws NullPointerException carrying this message; a null
    // Context is not checked here and reaches the module as is.
    return Preconditions.checkNotNull(instance.provAnalyticsManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
