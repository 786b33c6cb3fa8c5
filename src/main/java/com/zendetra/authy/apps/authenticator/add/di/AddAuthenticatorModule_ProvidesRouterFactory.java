/*
 * A Dagger Factory that provides the AddAuthenticatorRouterContract binding by calling
 * AddAuthenticatorModule.providesRouter on each get. The static providesRouter enforces that the
 * module never yields null.
 */
package com.zendetra.authy.apps.authenticator.add.di;

import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAuthenticatorModule_ProvidesRouterFactory implements Factory<AddAuthenticatorRouterContract> {
  private final AddAuthenticatorModule module;

  public AddAuthenticatorModule_ProvidesRouterFactory(AddAuthenticatorModule module) {
    this.module = module;
  }

  @Override
  public AddAuthenticatorRouterContract get() {
    return providesRouter(module);
  }

  public static AddAuthenticatorModule_ProvidesRouterFactory create(AddAuthenticatorModule module) {
    return new AddAuthenticatorModule_ProvidesRouterFactory(module);
  }

  public static AddAuthenticatorRouterContract providesRouter(AddAuthenticatorModule instance) {
    // A null router from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providesRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
