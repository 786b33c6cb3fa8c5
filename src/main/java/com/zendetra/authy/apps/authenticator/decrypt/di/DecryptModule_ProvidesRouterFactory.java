/*
 * Exposes DecryptModule's providesRouter binding to Dagger. The router takes no inputs, so the
 * factory holds only the module and asks it for a router on every get call.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di;

import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DecryptModule_ProvidesRouterFactory implements Factory<DecryptRouterContract> {
  private final DecryptModule module;

  public DecryptModule_ProvidesRouterFactory(DecryptModule module) {
    this.module = module;
  }

  @Override
  public DecryptRouterContract get() {
    return providesRouter(module);
  }

  public static DecryptModule_ProvidesRouterFactory create(DecryptModule module) {
    return new DecryptModule_ProvidesRouterFactory(module);
  }

  /**
   * Proxies {@link DecryptModule#providesRouter()}.
   */
  public static DecryptRouterContract providesRouter(DecryptModule instance) {
    // A null router from the module is turned into a NullPointerException here, before it reaches
    // any consumer.
    return Preconditions.checkNotNull(instance.providesRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
