/*
 * Fills the injected fields of a OneTouchRegistrationService from five providers. The bus goes
 * through AsyncTaskService_MembersInjector.injectBus, and the other four go through the static
 * setters below. The constructor and create only hold the providers. No provider's get() is called
 * until injectMembers runs, and then each is called once per call, in a fixed order.
 */
package com.zendetra.authy.services;

import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneTouchRegistrationService_MembersInjector implements MembersInjector<OneTouchRegistrationService> {
  /**
   * Supplies the bus for the AsyncTaskService superclass rather than a field declared on
   * OneTouchRegistrationService, which is why it is injected through the superclass injector.
   */
  private final Provider<Bus> busProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  private final Provider<OTBridge> bridgeProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public OneTouchRegistrationService_MembersInjector(Provider<Bus> busProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<OTBridge> bridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.busProvider = busProvider;
    this.txManagerProvider = txManagerProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.bridgeProvider = bridgeProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<OneTouchRegistrationService> create(Provider<Bus> busProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<OTBridge> bridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider) { 
    // Same as calling the constructor; no provider is read here.
    return new OneTouchRegistrationService_MembersInjector(busProvider, txManagerProvider, oneTouchAccountCollectionProvider, bridgeProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(OneTouchRegistrationService instance) {
    // The superclass field is set first, then the subclass fields in the order txManager,
    // oneTouchAccountCollection, bridge, analyticsController.
    com.zendetra.authy.services.AsyncTaskService_MembersInjector.injectBus(instance, busProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectOneTouchAccountCollection(instance, oneTouchAccountCollectionProvider.get());
    injectBridge(instance, bridgeProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * These setters write package-private fields directly, so they only work from inside
   * com.zendetra.authy.services.
   */
  public static void injectTxManager(OneTouchRegistrationService instance,
      TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectOneTouchAccountCollection(OneTouchRegistrationService instance,
      OneTouchAccountCollection oneTouchAccountCollection) {
    instance.oneTouchAccountCollection = oneTouchAccountCollection;
  }

  public static void injectBridge(OneTouchRegistrationService instance, OTBridge bridge) {
    instance.bridge = bridge;
  }

  public static void injectAnalyticsController(OneTouchRegistrationService instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
