/*
 * Supplies AnalyticsController by resolving a Context and passing it to
 * ModelsModule.provAnalyticsController.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.analytics.AnalyticsController;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvAnalyticsControllerFactory implements Factory<AnalyticsController> {
  private final ModelsModule module;

  /**
   * Read on every get(), so the controller is built with whatever Context the graph binds at that
   * point.
   */
  private final Provider<Context> contextProvider;

  public ModelsModule_ProvAnalyticsControllerFactory(ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsController get() {
    return provAnalyticsController(module, contextProvider.get());
  }

  public static ModelsModule_ProvAnalyticsControllerFactory create(ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvAnalyticsControllerFactory(module, contextProvider);
  }

  /**
   * Static entry that skips the factory instance; it still rejects a null controller by throwing
   * NullPointerException with the given message.
   */
  public static AnalyticsController provAnalyticsController(ModelsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provAnalyticsController(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
