/*
 * Adapts PushAuthenticationModule.providesHitKeyProvider to Dagger's Factory. The binding takes no
 * inputs, so the factory stores only the module. get hands the module to the static helper, which
 * calls the module method and passes its result through Preconditions.checkNotNull.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.hit.HitKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushAuthenticationModule_ProvidesHitKeyProviderFactory implements Factory<HitKeyProvider> {
  private final PushAuthenticationModule module;

  public PushAuthenticationModule_ProvidesHitKeyProviderFactory(PushAuthenticationModule module) {
    this.module = module;
  }

  @Override
  public HitKeyProvider get() {
    return providesHitKeyProvider(module);
  }

  public static PushAuthenticationModule_ProvidesHitKeyProviderFactory create(
      PushAuthenticationModule module) {
    return new PushAuthenticationModule_ProvidesHitKeyProviderFactory(module);
  }

  public static HitKeyProvider providesHitKeyProvider(PushAuthenticationModule instance) {
    return Preconditions.checkNotNull(instance.providesHitKeyProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
