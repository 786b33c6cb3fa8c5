/*
 * Dagger members injector for FetchTransactionsService. On each injection it asks the providers
 * for values and assigns them: first the bus inherited from AsyncTaskService, through that class's
 * static setter, then the service's four own fields, and last its own bus field, which hides the
 * inherited one. The bus provider is asked twice per injection, and each bus field gets what that
 * call returns.
 */
package com.zendetra.authy.services;

import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.util.NotificationHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchTransactionsService_MembersInjector implements MembersInjector<FetchTransactionsService> {
  /**
   * One provider serves both the inherited bus field and the service's own.
   */
  private final Provider<Bus> busProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public FetchTransactionsService_MembersInjector(Provider<Bus> busProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<ActivityLauncher> activityLauncherProvider, Provider<OTBridge> otBridgeProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.busProvider = busProvider;
    this.txManagerProvider = txManagerProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector type.
   */
  public static MembersInjector<FetchTransactionsService> create(Provider<Bus> busProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<ActivityLauncher> activityLauncherProvider, Provider<OTBridge> otBridgeProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new FetchTransactionsService_MembersInjector(busProvider, txManagerProvider, activityLauncherProvider, otBridgeProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(FetchTransactionsService instance) {
    // Sets the bus field declared in AsyncTaskService; onHandleIntent posts the success event on
    // that field.
    com.zendetra.authy.services.AsyncTaskService_MembersInjector.injectBus(instance, busProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectActivityLauncher(instance, activityLauncherProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    // Sets the subclass's own bus field, separate from the inherited one above; code in
    // FetchTransactionsService that reads bus sees this one.
    injectBus(instance, busProvider.get());
  }

  /**
   * Static setters assign the fields directly, so those fields must stay visible in this package.
   */
  public static void injectTxManager(FetchTransactionsService instance,
      TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectActivityLauncher(FetchTransactionsService instance,
      ActivityLauncher activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  public static void injectOtBridge(FetchTransactionsService instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectNotificationHelper(FetchTransactionsService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectBus(FetchTransactionsService instance, Bus bus) {
    instance.bus = bus;
  }
}
