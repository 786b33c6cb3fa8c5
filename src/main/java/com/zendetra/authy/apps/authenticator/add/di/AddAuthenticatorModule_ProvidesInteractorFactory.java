/*
 * A Dagger Factory that provides the AddAuthenticatorInteractorContract binding by passing an
 * interactor from the injected provider to AddAuthenticatorModule.providesInteractor. Each get
 * call fetches an interactor from the provider and sends it through the static providesInteractor.
 * That method fails if the module returns null.
 */
package com.zendetra.authy.apps.authenticator.add.di;

import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractor;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddAuthenticatorModule_ProvidesInteractorFactory
    implements Factory<AddAuthenticatorInteractorContract> {
  private final AddAuthenticatorModule module;

  private final Provider<AddAuthenticatorInteractor> interactorProvider;

  public AddAuthenticatorModule_ProvidesInteractorFactory(
      AddAuthenticatorModule module,
      Provider<AddAuthenticatorInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddAuthenticatorInteractorContract get() {
    // The provider is asked on every get, so whether the interactor is shared depends on that
    // provider's scoping.
    return providesInteractor(module, interactorProvider.get());
  }

  public static AddAuthenticatorModule_ProvidesInteractorFactory create(
      AddAuthenticatorModule module, Provider<AddAuthenticatorInteractor> interactorProvider) {
    return new AddAuthenticatorModule_ProvidesInteractorFactory(module, interactorProvider);
  }

  public static AddAuthenticatorInteractorContract providesInteractor(
      AddAuthenticatorModule instance, AddAuthenticatorInteractor interactor) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        instance.providesInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
