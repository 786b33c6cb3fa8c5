/*
 * Sets the twelve Lazy fields of AnalyticsControllerImpl from one Provider per field.
 * injectMembers wraps each provider in DoubleCheck.lazy and calls no provider itself, so
 * AnalyticsControllerImpl's init-block injection ends without building any dependency. Each object
 * is first built when send calls get() on its Lazy, and after that the Lazy returns the cached
 * object. The static inject methods each set one field, which can also be done on its own, outside
 * injectMembers.
 */
package com.zendetra.authy.models.analytics;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.fingerprint.FingerprintHelper;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.NotificationHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AnalyticsControllerImpl_MembersInjector implements MembersInjector<AnalyticsControllerImpl> {
  /**
   * Kept unchanged. Nothing is taken from a provider until someone reads the Lazy that wraps it.
   */
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<UserIdProvider> userIdProviderProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<DevicesCollection> devicesCollectionProvider;

  private final Provider<MasterApp> masterAppProvider;

  private final Provider<AccountApi> usersApiProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider;

  private final Provider<FingerprintHelper> fingerprintHelperProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProviderProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * The parameters come in the same order as the fields, and create() passes them through
   * unchanged.
   */
  public AnalyticsControllerImpl_MembersInjector(Provider<TokensCollection> tokensCollectionProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<UserInfoStorage> userInfoStorageProvider, Provider<DevicesCollection> devicesCollectionProvider, Provider<MasterApp> masterAppProvider, Provider<AccountApi> usersApiProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<BackupManager> backupManagerProvider, Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider, Provider<FingerprintHelper> fingerprintHelperProvider, Provider<DeviceInfoProvider> deviceInfoProviderProvider, Provider<NotificationHelper> notificationHelperProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.userIdProviderProvider = userIdProviderProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.devicesCollectionProvider = devicesCollectionProvider;
    this.masterAppProvider = masterAppProvider;
    this.usersApiProvider = usersApiProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.analyticsTokenManagerProvider = analyticsTokenManagerProvider;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.deviceInfoProviderProvider = deviceInfoProviderProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * A static factory that does nothing besides calling the constructor.
   */
  public static MembersInjector<AnalyticsControllerImpl> create(Provider<TokensCollection> tokensCollectionProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<UserInfoStorage> userInfoStorageProvider, Provider<DevicesCollection> devicesCollectionProvider, Provider<MasterApp> masterAppProvider, Provider<AccountApi> usersApiProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<BackupManager> backupManagerProvider, Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider, Provider<FingerprintHelper> fingerprintHelperProvider, Provider<DeviceInfoProvider> deviceInfoProviderProvider, Provider<NotificationHelper> notificationHelperProvider) {
    return new AnalyticsControllerImpl_MembersInjector(tokensCollectionProvider, userIdProviderProvider, userInfoStorageProvider, devicesCollectionProvider, masterAppProvider, usersApiProvider, analyticsManagerProvider, backupManagerProvider, analyticsTokenManagerProvider, fingerprintHelperProvider, deviceInfoProviderProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(AnalyticsControllerImpl instance) {
    // DoubleCheck.lazy runs the provider at most once per Lazy, checking under a lock, and returns
    // the cached value afterwards. Every injectMembers call makes new Lazy objects, so two
    // injected controllers don't share a cache, though a scoped provider can still hand both the
    // same object. Unlike the RegistrationProcess injector, no get() happens here.
    injectTokensCollection(instance, DoubleCheck.lazy(tokensCollectionProvider));
    injectUserIdProvider(instance, DoubleCheck.lazy(userIdProviderProvider));
    injectUserInfoStorage(instance, DoubleCheck.lazy(userInfoStorageProvider));
    injectDevicesCollection(instance, DoubleCheck.lazy(devicesCollectionProvider));
    injectMasterApp(instance, DoubleCheck.lazy(masterAppProvider));
    injectUsersApi(instance, DoubleCheck.lazy(usersApiProvider));
    injectAnalyticsManager(instance, DoubleCheck.lazy(analyticsManagerProvider));
    injectBackupManager(instance, DoubleCheck.lazy(backupManagerProvider));
    injectAnalyticsTokenManager(instance, DoubleCheck.lazy(analyticsTokenManagerProvider));
    injectFingerprintHelper(instance, DoubleCheck.lazy(fingerprintHelperProvider));
    injectDeviceInfoProvider(instance, DoubleCheck.lazy(deviceInfoProviderProvider));
    injectNotificationHelper(instance, DoubleCheck.lazy(notificationHelperProvider));
  }

  /**
   * Each of these sets one field, with no check for null.
   */
  public static void injectTokensCollection(AnalyticsControllerImpl instance, Lazy<TokensCollection> tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  /**
   * Read by send for the user id on every event.
   */
  public static void injectUserIdProvider(AnalyticsControllerImpl instance, Lazy<UserIdProvider> userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectUserInfoStorage(AnalyticsControllerImpl instance, Lazy<UserInfoStorage> userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  public static void injectDevicesCollection(AnalyticsControllerImpl instance, Lazy<DevicesCollection> devicesCollection) {
    instance.devicesCollection = devicesCollection;
  }

  /**
   * Read by send for the device id on every event.
   */
  public static void injectMasterApp(AnalyticsControllerImpl instance, Lazy<MasterApp> masterApp) {
    instance.masterApp = masterApp;
  }

  public static void injectUsersApi(AnalyticsControllerImpl instance, Lazy<AccountApi> usersApi) {
    instance.usersApi = usersApi;
  }

  /**
   * Receives every event once send has stamped it.
   */
  public static void injectAnalyticsManager(AnalyticsControllerImpl instance, Lazy<AnalyticsManager> analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectBackupManager(AnalyticsControllerImpl instance, Lazy<BackupManager> backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAnalyticsTokenManager(AnalyticsControllerImpl instance, Lazy<AuthenticationLogTokenManager> analyticsTokenManager) {
    instance.analyticsTokenManager = analyticsTokenManager;
  }

  public static void injectFingerprintHelper(AnalyticsControllerImpl instance, Lazy<FingerprintHelper> fingerprintHelper) {
    instance.fingerprintHelper = fingerprintHelper;
  }

  /**
   * Read by send for the uuid and session id on every event.
   */
  public static void injectDeviceInfoProvider(AnalyticsControllerImpl instance, Lazy<DeviceInfoProvider> deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectNotificationHelper(AnalyticsControllerImpl instance, Lazy<NotificationHelper> notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
