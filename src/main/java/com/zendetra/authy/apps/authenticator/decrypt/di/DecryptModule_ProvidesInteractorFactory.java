/*
 * Exposes DecryptModule's providesInteractor binding to Dagger. get obtains a DecryptInteractor
 * from its provider and hands it, together with the stored module instance, to the static
 * providesInteractor. That method calls the module and rejects a null result, so a consumer of
 * DecryptInteractorContract gets either a non-null value or an exception.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di;

import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractor;
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DecryptModule_ProvidesInteractorFactory
    implements Factory<DecryptInteractorContract> {
  private final DecryptModule module;

  private final Provider<DecryptInteractor> interactorProvider;

  public DecryptModule_ProvidesInteractorFactory(
      DecryptModule module, Provider<DecryptInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DecryptInteractorContract get() {
    return providesInteractor(module, interactorProvider.get());
  }

  public static DecryptModule_ProvidesInteractorFactory create(
      DecryptModule module, Provider<DecryptInteractor> interactorProvider) {
    return new DecryptModule_ProvidesInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link DecryptModule#providesInteractor(DecryptInteractor)}. */
  public static DecryptInteractorContract providesInteractor(
      DecryptModule instance, DecryptInteractor interactor) {
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of letting null reach injected fields.
    return Preconditions.checkNotNull(instance.providesInteractor(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
