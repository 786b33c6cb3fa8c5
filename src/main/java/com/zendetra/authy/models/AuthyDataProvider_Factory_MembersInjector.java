/*
 * Fills the injectable fields of an AuthyDataProvider.Factory from eight providers held since
 * construction. injectMembers asks each provider once per call, in field order, and writes each
 * result straight into the matching field through a static setter, which other code can also call
 * to set one field alone. The analytics controller is handled differently: it is handed over as a
 * Dagger Lazy around its provider, so the controller is only obtained when the factory first calls
 * get on it. If a provider throws, injection stops and the later fields stay unset.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthyDataProvider_Factory_MembersInjector implements MembersInjector<AuthyDataProvider.Factory> {
  /**
   * Each provider is asked again on every injectMembers call, so whether two factories get the
   * same BackupManager depends on how that provider is scoped, not on this class.
   */
  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AuthyDataVersionStorage> authyDataVersionStorageProvider;

  private final Provider<EncryptedStorage> encryptedStorageProvider;

  private final Provider<SecretKeyManager> secretKeyManagerProvider;

  private final Provider<KeyPairManager> keyPairManagerProvider;

  private final Provider<BaseApiLevelStorage> baseApiLevelStorageProvider;

  private final Provider<EncryptedStorageMigration> encryptedStorageMigrationProvider;

  /**
   * The only provider that injectMembers never calls directly; it is wrapped instead.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Only stores the providers. Nothing is fetched yet, and a null provider fails only when
   * injectMembers reaches it.
   */
  public AuthyDataProvider_Factory_MembersInjector(Provider<BackupManager> backupManagerProvider, Provider<AuthyDataVersionStorage> authyDataVersionStorageProvider, Provider<EncryptedStorage> encryptedStorageProvider, Provider<SecretKeyManager> secretKeyManagerProvider, Provider<KeyPairManager> keyPairManagerProvider, Provider<BaseApiLevelStorage> baseApiLevelStorageProvider, Provider<EncryptedStorageMigration> encryptedStorageMigrationProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.backupManagerProvider = backupManagerProvider;
    this.authyDataVersionStorageProvider = authyDataVersionStorageProvider;
    this.encryptedStorageProvider = encryptedStorageProvider;
    this.secretKeyManagerProvider = secretKeyManagerProvider;
    this.keyPairManagerProvider = keyPairManagerProvider;
    this.baseApiLevelStorageProvider = baseApiLevelStorageProvider;
    this.encryptedStorageMigrationProvider = encryptedStorageMigrationProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Builds the same injector as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<AuthyDataProvider.Factory> create(Provider<BackupManager> backupManagerProvider, Provider<AuthyDataVersionStorage> authyDataVersionStorageProvider, Provider<EncryptedStorage> encryptedStorageProvider, Provider<SecretKeyManager> secretKeyManagerProvider, Provider<KeyPairManager> keyPairManagerProvider, Provider<BaseApiLevelStorage> baseApiLevelStorageProvider, Provider<EncryptedStorageMigration> encryptedStorageMigrationProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new AuthyDataProvider_Factory_MembersInjector(backupManagerProvider, authyDataVersionStorageProvider, encryptedStorageProvider, secretKeyManagerProvider, keyPairManagerProvider, baseApiLevelStorageProvider, encryptedStorageMigrationProvider, analyticsControllerProvider);
  }

  /**
   * Sets all eight fields in one pass. Fields set by earlier calls are overwritten, so calling
   * this twice on one factory replaces every dependency.
   */
  @Override
  public void injectMembers(AuthyDataProvider.Factory instance) {
    injectBackupManager(instance, backupManagerProvider.get());
    injectAuthyDataVersionStorage(instance, authyDataVersionStorageProvider.get());
    injectEncryptedStorage(instance, encryptedStorageProvider.get());
    injectSecretKeyManager(instance, secretKeyManagerProvider.get());
    injectKeyPairManager(instance, keyPairManagerProvider.get());
    injectBaseApiLevelStorage(instance, baseApiLevelStorageProvider.get());
    injectEncryptedStorageMigration(instance, encryptedStorageMigrationProvider.get());
    // DoubleCheck.lazy turns the provider into a Lazy that calls get at most once and then keeps
    // returning that value. The factory therefore holds a handle rather than a controller, and
    // nothing is built if the factory never asks for it.
    injectAnalyticsController(instance, DoubleCheck.lazy(analyticsControllerProvider));
  }

  /**
   * The setters assign the factory's fields directly. Those fields therefore cannot be private.
   */
  public static void injectBackupManager(AuthyDataProvider.Factory instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAuthyDataVersionStorage(AuthyDataProvider.Factory instance, AuthyDataVersionStorage authyDataVersionStorage) {
    instance.authyDataVersionStorage = authyDataVersionStorage;
  }

  public static void injectEncryptedStorage(AuthyDataProvider.Factory instance, EncryptedStorage encryptedStorage) {
    instance.encryptedStorage = encryptedStorage;
  }

  public static void injectSecretKeyManager(AuthyDataProvider.Factory instance, SecretKeyManager secretKeyManager) {
    instance.secretKeyManager = secretKeyManager;
  }

  public static void injectKeyPairManager(AuthyDataProvider.Factory instance, KeyPairManager keyPairManager) {
    instance.keyPairManager = keyPairManager;
  }

  public static void injectBaseApiLevelStorage(AuthyDataProvider.Factory instance, BaseApiLevelStorage baseApiLevelStorage) {
    instance.baseApiLevelStorage = baseApiLevelStorage;
  }

  public static void injectEncryptedStorageMigration(AuthyDataProvider.Factory instance, EncryptedStorageMigration encryptedStorageMigration) {
    instance.encryptedStorageMigration = encryptedStorageMigration;
  }

  /**
   * Takes the Lazy rather than a controller, so a caller can supply an already built instance
   * wrapped as Lazy.
   */
  public static void injectAnalyticsController(AuthyDataProvider.Factory instance, Lazy<AnalyticsController> analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
