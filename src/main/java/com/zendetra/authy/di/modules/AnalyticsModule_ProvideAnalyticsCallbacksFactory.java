/*
 * Registers AnalyticsCallbacks under the ActivityLifecycleCallbacks type. get() takes an
 * AnalyticsCallbacks from its provider and hands it to AnalyticsModule.provideAnalyticsCallbacks,
 * whose return value becomes the binding.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.AnalyticsCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsCallbacksFactory implements Factory<ActivityLifecycleCallbacks> {
  private final AnalyticsModule module;

  /**
   * Supplies the concrete callbacks each time get() runs; this factory does not keep what it
   * returns.
   */
  private final Provider<AnalyticsCallbacks> callbacksProvider;

  public AnalyticsModule_ProvideAnalyticsCallbacksFactory(AnalyticsModule module, Provider<AnalyticsCallbacks> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    return provideAnalyticsCallbacks(module, callbacksProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsCallbacksFactory create(AnalyticsModule module, Provider<AnalyticsCallbacks> callbacksProvider) {
    return new AnalyticsModule_ProvideAnalyticsCallbacksFactory(module, callbacksProvider);
  }

  /**
   * Anyone using the binding sees a non-null value, because checkNotNull throws
   * NullPointerException with this message when the module returns null.
   */
  public static ActivityLifecycleCallbacks provideAnalyticsCallbacks(AnalyticsModule instance, AnalyticsCallbacks callbacks) {
    return Preconditions.checkNotNull(instance.provideAnalyticsCallbacks(callbacks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
