/*
 * Supplies an EncryptedStorageMigration built by the ModelsModule from four inputs: a
 * BaseApiLevelStorage, an EncryptedStorage, a KeyPairManager and an AnalyticsController. Each
 * get() pulls all four from their Providers and then calls the module, whose result must not be
 * null. Three of these types have Context-based factories in this package, so one get() can set
 * off several other factories, depending on how the providers are wired.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideEncryptedStorageMigrationFactory implements Factory<EncryptedStorageMigration> {
  private final ModelsModule module;

  private final Provider<BaseApiLevelStorage> baseApiLevelStorageProvider;

  private final Provider<EncryptedStorage> encryptedStorageProvider;

  private final Provider<KeyPairManager> keyPairManagerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * The constructor only stores the module and the four providers; none of them is called here, so
   * constructing the factory never builds a dependency.
   */
  public ModelsModule_ProvideEncryptedStorageMigrationFactory(ModelsModule module,
      Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.baseApiLevelStorageProvider = baseApiLevelStorageProvider;
    this.encryptedStorageProvider = encryptedStorageProvider;
    this.keyPairManagerProvider = keyPairManagerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public EncryptedStorageMigration get() {
    // Arguments are evaluated left to right, so the providers run in order: API level storage,
    // encrypted storage, key pair manager, then analytics controller; an exception from any of
    // them stops the later ones and the module call.
    return provideEncryptedStorageMigration(module, baseApiLevelStorageProvider.get(), encryptedStorageProvider.get(), keyPairManagerProvider.get(), analyticsControllerProvider.get());
  }

  public static ModelsModule_ProvideEncryptedStorageMigrationFactory create(ModelsModule module,
      Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ModelsModule_ProvideEncryptedStorageMigrationFactory(module, baseApiLevelStorageProvider, encryptedStorageProvider, keyPairManagerProvider, analyticsControllerProvider);
  }

  public static EncryptedStorageMigration provideEncryptedStorageMigration(ModelsModule instance,
      BaseApiLevelStorage baseApiLevelStorage, EncryptedStorage encryptedStorage,
      KeyPairManager keyPairManager, AnalyticsController analyticsController) {
    return Preconditions.checkNotNull(instance.provideEncryptedStorageMigration(baseApiLevelStorage, encryptedStorage, keyPairManager, analyticsController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
