/*
 * Adapts PushAuthenticationModule.providesOneTouchAccountCollection to Dagger's Factory. With no
 * inputs it keeps only the module, and get delegates to the static helper, which calls the module
 * and null-checks the collection. Each get builds a new collection, because the module method
 * constructs one per call; sharing comes only from the @Singleton scope on the module method.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory implements Factory<OneTouchAccountCollection> {
  private final PushAuthenticationModule module;

  public PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory(
      PushAuthenticationModule module) {
    this.module = module;
  }

  @Override
  public OneTouchAccountCollection get() {
    return providesOneTouchAccountCollection(module);
  }

  public static PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory create(
      PushAuthenticationModule module) {
    return new PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory(module);
  }

  public static OneTouchAccountCollection providesOneTouchAccountCollection(
      PushAuthenticationModule instance) {
    return Preconditions.checkNotNull(instance.providesOneTouchAccountCollection(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
