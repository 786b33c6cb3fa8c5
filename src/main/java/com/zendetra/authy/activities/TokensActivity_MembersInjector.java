/*
 * Sets the dependencies of a TokensActivity from nineteen providers held since construction.
 * Calling injectMembers asks every provider for a value and stores it in the matching activity
 * field, one after another. The device id and registration API are the only two not fetched then:
 * they are wrapped in a Lazy, so they are built only when the activity first asks for them. Each
 * public static inject method assigns one field directly, so a caller can set a single dependency
 * without going through the providers. injectMembers must run before the activity reads any of
 * these fields, or they are still null.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.PushTokenRegister;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TokensActivity_MembersInjector implements MembersInjector<TokensActivity> {
  /**
   * Every provider field is final and set once by the constructor. Each one is asked for a value
   * on every injectMembers call. Whether repeated calls return the same object depends on how that
   * provider was bound, not on this class.
   */
  private final Provider<Bus> busProvider;

  private final Provider<PasswordTimestampProvider> timestampStorageProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<PushTokenRegister> pushTokenRegisterProvider;

  private final Provider<SyncPasswordStorage> syncPasswordStorageProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  /**
   * Unlike most of the other providers, this one is never called directly here. It is only handed
   * to DoubleCheck.lazy in injectMembers.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<RegistrationApi> registrationApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider;

  /**
   * Stores the providers exactly as given, with no null checks. A null provider fails only later,
   * when injectMembers calls it.
   */
  public TokensActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> timestampStorageProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<PushTokenRegister> pushTokenRegisterProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<RegistrationApi> registrationApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider) {
    this.busProvider = busProvider;
    this.timestampStorageProvider = timestampStorageProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.pushTokenRegisterProvider = pushTokenRegisterProvider;
    this.syncPasswordStorageProvider = syncPasswordStorageProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.registrationApiProvider = registrationApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.txManagerProvider = txManagerProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  /**
   * Static factory taking the same nineteen providers in the same order as the constructor. Every
   * parameter has a distinct Provider type, so passing two of them in the wrong order does not
   * compile.
   */
  public static MembersInjector<TokensActivity> create(
      Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> timestampStorageProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<PushTokenRegister> pushTokenRegisterProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<RegistrationApi> registrationApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider) {
    return new TokensActivity_MembersInjector(busProvider, timestampStorageProvider, backupManagerProvider, userIdStorageProvider, userInfoStorageProvider, pushTokenRegisterProvider, syncPasswordStorageProvider, appSettingsStorageProvider, tokensCollectionProvider, deviceIdProvider, registrationApiProvider, analyticsControllerProvider, otBridgeProvider, lockManagerProvider, intentHelperProvider, txManagerProvider, configLoaderProvider, backupKeyEnrollmentProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Assigns the fields in a fixed order. If a provider's get throws partway through, the fields
   * before it are already set and the ones after it stay unset. The dependencies are created at
   * this point, not when the injector is built, so any cost of building them falls on the
   * injecting call.
   */
  @Override
  public void injectMembers(TokensActivity instance) {
    injectBus(instance, busProvider.get());
    injectTimestampStorage(instance, timestampStorageProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUserInfoStorage(instance, userInfoStorageProvider.get());
    injectPushTokenRegister(instance, pushTokenRegisterProvider.get());
    injectSyncPasswordStorage(instance, syncPasswordStorageProvider.get());
    injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls deviceIdProvider.get only on its first get and
    // caches that result, with locking so concurrent first calls share one value. A new Lazy is
    // made per injectMembers call, so the cache lasts for one activity instance. For example, if
    // the activity calls get twice, the provider is called once and both calls return the same
    // object.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    // Same lazy wrapping as the device id: the registration API is not built at injection time. It
    // is built on the activity's first get, and later gets reuse it.
    injectRegistrationApi(instance, DoubleCheck.lazy(registrationApiProvider));
    // From here on every field again gets the provider's current value immediately.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. Passing null simply
   * stores null.
   */
  public static void injectBus(TokensActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectTimestampStorage(TokensActivity instance,
      PasswordTimestampProvider timestampStorage) {
    instance.timestampStorage = timestampStorage;
  }

  public static void injectBackupManager(TokensActivity instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectUserIdStorage(TokensActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectUserInfoStorage(TokensActivity instance,
      UserInfoStorage userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  public static void injectPushTokenRegister(TokensActivity instance,
      PushTokenRegister pushTokenRegister) {
    instance.pushTokenRegister = pushTokenRegister;
  }

  public static void injectSyncPasswordStorage(TokensActivity instance,
      SyncPasswordStorage syncPasswordStorage) {
    instance.syncPasswordStorage = syncPasswordStorage;
  }

  public static void injectAppSettingsStorage(TokensActivity instance,
      AppSettingsStorage appSettingsStorage) {
    instance.appSettingsStorage = appSettingsStorage;
  }

  public static void injectTokensCollection(TokensActivity instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  /**
   * Takes the Lazy wrapper itself, not a resolved value. A caller can therefore supply any Lazy,
   * and the activity resolves it when needed.
   */
  public static void injectDeviceIdProvider(TokensActivity instance,
      Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectRegistrationApi(TokensActivity instance,
      Lazy<RegistrationApi> registrationApi) {
    instance.registrationApi = registrationApi;
  }

  public static void injectAnalyticsController(TokensActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectOtBridge(TokensActivity instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectLockManager(TokensActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectIntentHelper(TokensActivity instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectTxManager(TokensActivity instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectConfigLoader(TokensActivity instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  public static void injectBackupKeyEnrollment(TokensActivity instance,
      BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }

  public static void injectUserPreferencesRepository(TokensActivity instance,
      UserPreferencesRepositoryContract userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }
}
