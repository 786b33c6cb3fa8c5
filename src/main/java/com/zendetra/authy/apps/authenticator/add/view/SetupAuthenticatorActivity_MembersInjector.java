/*
 * Injects an AddAuthenticatorPresenter and a ConfigLoader into a SetupAuthenticatorActivity by
 * assigning its addAuthenticatorPresenter and configLoader fields directly. injectMembers takes
 * one value from each stored provider and passes it to the two static setters. The Add and Edit
 * activity injectors in this package reuse those same setters. The setters write the fields with
 * no checks, so a null from a provider is stored as is.
 */
package com.zendetra.authy.apps.authenticator.add.view;

import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.config.loader.ConfigLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupAuthenticatorActivity_MembersInjector implements MembersInjector<SetupAuthenticatorActivity> {
  private final Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  public SetupAuthenticatorActivity_MembersInjector(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.addAuthenticatorPresenterProvider = addAuthenticatorPresenterProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  public static MembersInjector<SetupAuthenticatorActivity> create(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new SetupAuthenticatorActivity_MembersInjector(
        addAuthenticatorPresenterProvider, configLoaderProvider);
  }

  @Override
  public void injectMembers(SetupAuthenticatorActivity instance) {
    injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenterProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  /**
   * Kept static so other injectors can write this field using a value they have already obtained
   * from their own providers.
   */
  public static void injectAddAuthenticatorPresenter(
      SetupAuthenticatorActivity instance,
      AddAuthenticatorPresenter addAuthenticatorPresenter) {
    instance.addAuthenticatorPresenter = addAuthenticatorPresenter;
  }

  public static void injectConfigLoader(
      SetupAuthenticatorActivity instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }
}
