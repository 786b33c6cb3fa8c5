/*
 * Fills the ten injected fields of AccountsFragment from ten javax.inject Providers held by a
 * dagger MembersInjector. The constructor or create only stores the providers. Values are fetched
 * when injectMembers runs, once per provider per call, and each is written through a matching
 * static setter. The class sits in the same package as the fragment, so those setters can write
 * the fragment's package-private fields directly. For the same reason, the injected fields cannot
 * be made private.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.IntentHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsFragment_MembersInjector implements MembersInjector<AccountsFragment> {
  /**
   * Each provider decides whether get returns a shared instance or a new one; this class only
   * calls get.
   */
  private final Provider<Bus> busProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<SyncPasswordStorage> syncPasswordStorageProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector creates no
   * dependencies.
   */
  public AccountsFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    this.busProvider = busProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.syncPasswordStorageProvider = syncPasswordStorageProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
  }

  /**
   * Static factory that does the same as the constructor. Arguments are matched by position, so
   * the order must follow the constructor's parameter order.
   */
  public static MembersInjector<AccountsFragment> create(Provider<Bus> busProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    return new AccountsFragment_MembersInjector(busProvider, tokensCollectionProvider, timeStampStorageProvider, backupManagerProvider, syncPasswordStorageProvider, otBridgeProvider, analyticsControllerProvider, intentHelperProvider, configLoaderProvider, backupKeyEnrollmentProvider);
  }

  /**
   * Each call runs every provider's get once and overwrites all ten fields. A repeated call
   * replaces whatever the fragment held, in the fixed order shown. Each assignment is independent
   * of the others.
   */
  @Override
  public void injectMembers(AccountsFragment instance) {
    injectBus(instance, busProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectTimeStampStorage(instance, timeStampStorageProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectSyncPasswordStorage(instance, syncPasswordStorageProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
  }

  /**
   * The static injectors set one field each and need no injector instance, so a single dependency
   * can be assigned on its own.
   */
  public static void injectBus(AccountsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectTokensCollection(AccountsFragment instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectTimeStampStorage(AccountsFragment instance,
      PasswordTimestampProvider timeStampStorage) {
    instance.timeStampStorage = timeStampStorage;
  }

  public static void injectBackupManager(AccountsFragment instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectSyncPasswordStorage(AccountsFragment instance,
      SyncPasswordStorage syncPasswordStorage) {
    instance.syncPasswordStorage = syncPasswordStorage;
  }

  public static void injectOtBridge(AccountsFragment instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectAnalyticsController(AccountsFragment instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectIntentHelper(AccountsFragment instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectConfigLoader(AccountsFragment instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  public static void injectBackupKeyEnrollment(AccountsFragment instance,
      BackupKeyEnrollment backupKeyEnrollment) {
    // Sets the enrollment helper that onPasswordEntered uses after the backup key enrollment is
    // switched on.
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }
}
