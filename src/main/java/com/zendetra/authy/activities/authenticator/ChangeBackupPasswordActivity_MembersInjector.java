/*
 * Fills the seven @Inject fields of ChangeBackupPasswordActivity from Dagger providers. The
 * constructor, or create, keeps one Provider per field. injectMembers calls get on each provider
 * once and hands the value to the matching static inject method, which writes the package-visible
 * field directly. The static methods can also be called on their own to set a single field.
 */
package com.zendetra.authy.activities.authenticator;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.IntentHelper;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeBackupPasswordActivity_MembersInjector implements MembersInjector<ChangeBackupPasswordActivity> {
  /**
   * One Provider per injected field. get is called only inside injectMembers, so whether the
   * activity receives a new or a shared instance depends on how each binding is scoped.
   */
  private final Provider<Bus> busProvider;

  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  /**
   * The providers are only stored here and none is called yet, so a binding that cannot supply its
   * value fails when injectMembers runs, not at construction.
   */
  public ChangeBackupPasswordActivity_MembersInjector(Provider<Bus> busProvider, Provider<PasswordTimestampProvider> timeStampStorageProvider, Provider<TokensCollection> tokensCollectionProvider, Provider<BackupManager> backupManagerProvider, Provider<AnalyticsController> analyticsControllerProvider, Provider<LockManager> lockManagerProvider, Provider<IntentHelper> intentHelperProvider) {
    this.busProvider = busProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, with the providers in the same
   * order.
   */
  public static MembersInjector<ChangeBackupPasswordActivity> create(Provider<Bus> busProvider, Provider<PasswordTimestampProvider> timeStampStorageProvider, Provider<TokensCollection> tokensCollectionProvider, Provider<BackupManager> backupManagerProvider, Provider<AnalyticsController> analyticsControllerProvider, Provider<LockManager> lockManagerProvider, Provider<IntentHelper> intentHelperProvider) {
    return new ChangeBackupPasswordActivity_MembersInjector(busProvider, timeStampStorageProvider, tokensCollectionProvider, backupManagerProvider, analyticsControllerProvider, lockManagerProvider, intentHelperProvider);
  }

  /**
   * Fields are set in declaration order. A second call fetches new values from all seven providers
   * and overwrites the earlier ones.
   */
  @Override
  public void injectMembers(ChangeBackupPasswordActivity instance) {
    injectBus(instance, busProvider.get());
    injectTimeStampStorage(instance, timeStampStorageProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  public static void injectBus(ChangeBackupPasswordActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectTimeStampStorage(ChangeBackupPasswordActivity instance, PasswordTimestampProvider timeStampStorage) {
    instance.timeStampStorage = timeStampStorage;
  }

  public static void injectTokensCollection(ChangeBackupPasswordActivity instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectBackupManager(ChangeBackupPasswordActivity instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAnalyticsController(ChangeBackupPasswordActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectLockManager(ChangeBackupPasswordActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  /**
   * Like the other inject methods, it writes the value as given, with no null check.
   */
  public static void injectIntentHelper(ChangeBackupPasswordActivity instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
