/*
 * Dependency injector that fills the three injected fields of FetchApprovalRequestsTask from
 * providers. injectMembers pulls one instance from each provider per call and assigns it through
 * the static setters. Those setters write the package-private fields directly, so this class has
 * to live in the same package.
 */
package com.zendetra.authy.models.push;

import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchApprovalRequestsTask_MembersInjector implements MembersInjector<FetchApprovalRequestsTask> {
  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<Bus> busProvider;

  public FetchApprovalRequestsTask_MembersInjector(Provider<TransactionManager> txManagerProvider,
      Provider<OTBridge> otBridgeProvider, Provider<Bus> busProvider) {
    this.txManagerProvider = txManagerProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<FetchApprovalRequestsTask> create(
      Provider<TransactionManager> txManagerProvider, Provider<OTBridge> otBridgeProvider,
      Provider<Bus> busProvider) {
    return new FetchApprovalRequestsTask_MembersInjector(
        txManagerProvider, otBridgeProvider, busProvider);
  }

  @Override
  public void injectMembers(FetchApprovalRequestsTask instance) {
    // Each call asks every provider again, so whether two tasks share a TransactionManager,
    // OTBridge or Bus depends on the provider's scoping.
    injectTxManager(instance, txManagerProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The static setters also let a caller set a single field without going through the providers.
   */
  public static void injectTxManager(
      FetchApprovalRequestsTask instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectOtBridge(FetchApprovalRequestsTask instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectBus(FetchApprovalRequestsTask instance, Bus bus) {
    instance.bus = bus;
  }
}
