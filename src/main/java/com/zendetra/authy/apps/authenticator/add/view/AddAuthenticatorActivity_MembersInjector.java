/*
 * Fills the presenter and config loader fields of an AddAuthenticatorActivity by calling the
 * static setters of SetupAuthenticatorActivity_MembersInjector. Those setters take a
 * SetupAuthenticatorActivity, so passing this instance compiles only because
 * AddAuthenticatorActivity is a subtype of it. The fields written are therefore the ones declared
 * for SetupAuthenticatorActivity.
 */
package com.zendetra.authy.apps.authenticator.add.view;

import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.config.loader.ConfigLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAuthenticatorActivity_MembersInjector implements MembersInjector<AddAuthenticatorActivity> {
  private final Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  public AddAuthenticatorActivity_MembersInjector(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.addAuthenticatorPresenterProvider = addAuthenticatorPresenterProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  public static MembersInjector<AddAuthenticatorActivity> create(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new AddAuthenticatorActivity_MembersInjector(
        addAuthenticatorPresenterProvider, configLoaderProvider);
  }

  @Override
  public void injectMembers(AddAuthenticatorActivity instance) {
    // The presenter is set before the config loader, and each injectMembers call asks both
    // providers for a value again.
    SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(
        instance, addAuthenticatorPresenterProvider.get());
    SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, configLoaderProvider.get());
  }
}
