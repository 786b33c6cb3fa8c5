package com.zendetra.authy.transactionalOtp.show.view;

import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowTransactionDetailActivity_MembersInjector implements MembersInjector<ShowTransactionDetailActivity> {
  private final Provider<ShowTransactionDetailPresenter> transactionDetailPayloadPresenterProvider;

  public ShowTransactionDetailActivity_MembersInjector(
      Provider<ShowTransactionDetailPresenter> transactionDetailPayloadPresenterProvider) {
    this.transactionDetailPayloadPresenterProvider = transactionDetailPayloadPresenterProvider;
  }

  public static MembersInjector<ShowTransactionDetailActivity> create(
      Provider<ShowTransactionDetailPresenter> transactionDetailPayloadPresenterProvider) {
    return new ShowTransactionDetailActivity_MembersInjector(transactionDetailPayloadPresenterProvider);
  }

  @Override
  public void injectMembers(ShowTransactionDetailActivity instance) {
    injectTransactionDetailPayloadPresenter(instance, transactionDetailPayloadPresenterProvider.get());
  }

  public static void injectTransactionDetailPayloadPresenter(ShowTransactionDetailActivity instance,
      ShowTransactionDetailPresenter transactionDetailPayloadPresenter) {
    instance.transactionDetailPayloadPresenter = transactionDetailPayloadPresenter;
  }
}
