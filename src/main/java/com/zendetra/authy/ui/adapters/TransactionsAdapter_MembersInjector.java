/*
 * Puts an OTBridge into a TransactionsAdapter's otBridge field. injectMembers asks the held
 * Provider for a value on each call. injectOtBridge sets the field from a value the caller already
 * has. It assigns the field directly, so that field must stay reachable from this package.
 */
package com.zendetra.authy.ui.adapters;

import com.zendetra.authy.models.OTBridge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsAdapter_MembersInjector implements MembersInjector<TransactionsAdapter> {
  private final Provider<OTBridge> otBridgeProvider;

  public TransactionsAdapter_MembersInjector(Provider<OTBridge> otBridgeProvider) {
    this.otBridgeProvider = otBridgeProvider;
  }

  public static MembersInjector<TransactionsAdapter> create(Provider<OTBridge> otBridgeProvider) {
    return new TransactionsAdapter_MembersInjector(otBridgeProvider);
  }

  @Override
  public void injectMembers(TransactionsAdapter instance) {
    injectOtBridge(instance, otBridgeProvider.get());
  }

  public static void injectOtBridge(TransactionsAdapter instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }
}
