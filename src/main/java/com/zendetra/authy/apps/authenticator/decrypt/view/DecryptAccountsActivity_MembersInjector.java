/*
 * Fills the decryptPresenter field of a DecryptAccountsActivity that already exists, since the
 * activity is created elsewhere and receives its dependencies afterwards. injectMembers fetches
 * one presenter from the provider per call and hands it to injectDecryptPresenter.
 */
package com.zendetra.authy.apps.authenticator.decrypt.view;

import com.zendetra.authy.apps.authenticator.decrypt.presenter.DecryptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DecryptAccountsActivity_MembersInjector implements MembersInjector<DecryptAccountsActivity> {
  private final Provider<DecryptPresenter> decryptPresenterProvider;

  public DecryptAccountsActivity_MembersInjector(
      Provider<DecryptPresenter> decryptPresenterProvider) {
    this.decryptPresenterProvider = decryptPresenterProvider;
  }

  public static MembersInjector<DecryptAccountsActivity> create(
      Provider<DecryptPresenter> decryptPresenterProvider) {
    return new DecryptAccountsActivity_MembersInjector(decryptPresenterProvider);
  }

  @Override
  public void injectMembers(DecryptAccountsActivity instance) {
    injectDecryptPresenter(instance, decryptPresenterProvider.get());
  }

  /**
   * Writes the field directly, so decryptPresenter must be reachable from this package; any
   * presenter set earlier is overwritten.
   */
  public static void injectDecryptPresenter(DecryptAccountsActivity instance,
      DecryptPresenter decryptPresenter) {
    instance.decryptPresenter = decryptPresenter;
  }
}
