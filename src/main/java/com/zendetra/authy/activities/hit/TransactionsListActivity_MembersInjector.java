/*
 * Sets TransactionsListActivity's txManager and bus fields from two providers. injectMembers
 * fetches one value from each provider and passes it to the matching static method, which assigns
 * the package-visible field directly.
 */
package com.zendetra.authy.activities.hit;

import com.zendetra.authy.models.hit.TransactionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsListActivity_MembersInjector implements MembersInjector<TransactionsListActivity> {
  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<Bus> busProvider;

  public TransactionsListActivity_MembersInjector(Provider<TransactionManager> txManagerProvider,
      Provider<Bus> busProvider) {
    this.txManagerProvider = txManagerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<TransactionsListActivity> create(
      Provider<TransactionManager> txManagerProvider, Provider<Bus> busProvider) {
    return new TransactionsListActivity_MembersInjector(txManagerProvider, busProvider);
  }

  @Override
  public void injectMembers(TransactionsListActivity instance) {
    // txManager is set before bus. Each call fetches new values from both providers and replaces
    // any earlier ones.
    injectTxManager(instance, txManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectTxManager(TransactionsListActivity instance,
      TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectBus(TransactionsListActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
