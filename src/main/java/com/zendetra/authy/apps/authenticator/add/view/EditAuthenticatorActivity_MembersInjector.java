/*
 * Fills the presenter and config loader fields of an EditAuthenticatorActivity by calling the same
 * static setters that SetupAuthenticatorActivity_MembersInjector uses for its own type. That
 * compiles only because EditAuthenticatorActivity can be passed where a SetupAuthenticatorActivity
 * is expected, so the fields written are the ones it inherits.
 */
package com.zendetra.authy.apps.authenticator.add.view;

import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.config.loader.ConfigLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAuthenticatorActivity_MembersInjector implements MembersInjector<EditAuthenticatorActivity> {
  private final Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  public EditAuthenticatorActivity_MembersInjector(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.addAuthenticatorPresenterProvider = addAuthenticatorPresenterProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  public static MembersInjector<EditAuthenticatorActivity> create(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new EditAuthenticatorActivity_MembersInjector(
        addAuthenticatorPresenterProvider, configLoaderProvider);
  }

  @Override
  public void injectMembers(EditAuthenticatorActivity instance) {
    // Each injection reads both providers afresh and assigns the presenter first, then the config
    // loader, exactly as the Add activity injector does.
    SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(
        instance, addAuthenticatorPresenterProvider.get());
    SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, configLoaderProvider.get());
  }
}
