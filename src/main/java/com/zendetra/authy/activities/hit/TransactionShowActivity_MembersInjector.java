/*
 * Fills the injected fields of TransactionShowActivity. It keeps one Provider per field;
 * injectMembers takes a value from each provider and assigns it straight to the matching field,
 * which works because the fields are package-visible and this class is in the same package. create
 * is the factory used to build it, and each static inject method sets a single field, so the
 * activity's fields must not become private.
 */
package com.zendetra.authy.activities.hit;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionShowActivity_MembersInjector implements MembersInjector<TransactionShowActivity> {
  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  /**
   * The five providers are stored as given, and their get is deferred until injectMembers runs.
   */
  public TransactionShowActivity_MembersInjector(
      Provider<TransactionManager> txManagerProvider,
      Provider<Bus> busProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider) {
    this.txManagerProvider = txManagerProvider;
    this.busProvider = busProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
  }

  public static MembersInjector<TransactionShowActivity> create(
      Provider<TransactionManager> txManagerProvider,
      Provider<Bus> busProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider) {
    return new TransactionShowActivity_MembersInjector(
        txManagerProvider,
        busProvider,
        otBridgeProvider,
        analyticsControllerProvider,
        lockManagerProvider);
  }

  @Override
  public void injectMembers(TransactionShowActivity instance) {
    // Each provider's get is called once per injection, so whether instances are shared depends on
    // how each provider is bound.
    injectTxManager(instance, txManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
  }

  /**
   * Each static method writes exactly one field and can be called on its own, without the other
   * providers.
   */
  public static void injectTxManager(
      TransactionShowActivity instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectBus(TransactionShowActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectOtBridge(TransactionShowActivity instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectAnalyticsController(
      TransactionShowActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectLockManager(
      TransactionShowActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }
}
