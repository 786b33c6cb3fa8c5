/*
 * Dagger's members injector for TokensCollection. It keeps one provider per @Inject field, and
 * injectMembers assigns each field in the order the collection declares them. The four fields
 * declared as Lazy get a DoubleCheck wrapper, so their objects are created on first use and reused
 * after that; the rest are fetched at injection time. The context, bus and lock manager passed to
 * the collection's constructor are not set here.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;

import java.util.Comparator;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TokensCollection_MembersInjector implements MembersInjector<TokensCollection> {
  /**
   * Providers are kept rather than values, so each injection asks for the dependency again;
   * whether that returns a new object depends on the binding's scope.
   */
  private final Provider<AppsApi> appsApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  private final Provider<UserIdProvider> userIdProviderProvider;

  private final Provider<PasswordTimestampProvider> passwordTimestampProviderProvider;

  private final Provider<TokensStorage> tokensStorageProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AuthyTokensFactory> authyTokenFactoryProvider;

  private final Provider<Comparator<Token>> comparatorProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public TokensCollection_MembersInjector(Provider<AppsApi> appsApiProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<PasswordTimestampProvider> passwordTimestampProviderProvider, Provider<TokensStorage> tokensStorageProvider, Provider<BackupManager> backupManagerProvider, Provider<AuthyTokensFactory> authyTokenFactoryProvider, Provider<Comparator<Token>> comparatorProvider, Provider<TransactionManager> txManagerProvider, Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider, Provider<OTBridge> otBridgeProvider, Provider<AnalyticsController> analyticsControllerProvider, Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    this.appsApiProvider = appsApiProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.userIdProviderProvider = userIdProviderProvider;
    this.passwordTimestampProviderProvider = passwordTimestampProviderProvider;
    this.tokensStorageProvider = tokensStorageProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.authyTokenFactoryProvider = authyTokenFactoryProvider;
    this.comparatorProvider = comparatorProvider;
    this.txManagerProvider = txManagerProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
  }

  /**
   * Static factory the DI component uses; it does the same as calling the constructor.
   */
  public static MembersInjector<TokensCollection> create(Provider<AppsApi> appsApiProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<PasswordTimestampProvider> passwordTimestampProviderProvider, Provider<TokensStorage> tokensStorageProvider, Provider<BackupManager> backupManagerProvider, Provider<AuthyTokensFactory> authyTokenFactoryProvider, Provider<Comparator<Token>> comparatorProvider, Provider<TransactionManager> txManagerProvider, Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider, Provider<OTBridge> otBridgeProvider, Provider<AnalyticsController> analyticsControllerProvider, Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    return new TokensCollection_MembersInjector(appsApiProvider, deviceIdProviderProvider, userIdProviderProvider, passwordTimestampProviderProvider, tokensStorageProvider, backupManagerProvider, authyTokenFactoryProvider, comparatorProvider, txManagerProvider, oneTouchAccountCollectionProvider, otBridgeProvider, analyticsControllerProvider, backupKeyEnrollmentProvider);
  }

  @Override
  public void injectMembers(TokensCollection instance) {
    // DoubleCheck.lazy caches the first get under a lock, so every appsApi.get() in the collection
    // sees one AppsApi instance, even across threads.
    injectAppsApi(instance, DoubleCheck.lazy(appsApiProvider));
    // The device id provider is wrapped in the same way and is created only when a sync first
    // needs the device id.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProviderProvider));
    // Eager fields: each provider's get runs now, during the collection's constructor, so these
    // dependencies exist as soon as the collection does.
    injectUserIdProvider(instance, userIdProviderProvider.get());
    injectPasswordTimestampProvider(instance, passwordTimestampProviderProvider.get());
    // The storage set here is what loadSync reads from and what every save writes to.
    injectTokensStorage(instance, tokensStorageProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectAuthyTokenFactory(instance, authyTokenFactoryProvider.get());
    // The comparator bound here decides the order returned by every sorted list getter of the
    // collection.
    injectComparator(instance, comparatorProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectOneTouchAccountCollection(instance, oneTouchAccountCollectionProvider.get());
    // Lazy like the API, matching the field's Lazy type, so the bridge is created only when
    // registering login requests first needs it.
    injectOtBridge(instance, DoubleCheck.lazy(otBridgeProvider));
    injectAnalyticsController(instance, DoubleCheck.lazy(analyticsControllerProvider));
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
  }

  /**
   * The static setters assign directly to the collection's package-private fields, which only
   * works because this class is in the same package. They can also set one field without a
   * provider.
   */
  public static void injectAppsApi(TokensCollection instance, Lazy<AppsApi> appsApi) {
    instance.appsApi = appsApi;
  }

  public static void injectDeviceIdProvider(TokensCollection instance, Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectUserIdProvider(TokensCollection instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectPasswordTimestampProvider(TokensCollection instance, PasswordTimestampProvider passwordTimestampProvider) {
    instance.passwordTimestampProvider = passwordTimestampProvider;
  }

  public static void injectTokensStorage(TokensCollection instance, TokensStorage tokensStorage) {
    instance.tokensStorage = tokensStorage;
  }

  public static void injectBackupManager(TokensCollection instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAuthyTokenFactory(TokensCollection instance, AuthyTokensFactory authyTokenFactory) {
    instance.authyTokenFactory = authyTokenFactory;
  }

  public static void injectComparator(TokensCollection instance, Comparator<Token> comparator) {
    instance.comparator = comparator;
  }

  public static void injectTxManager(TokensCollection instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectOneTouchAccountCollection(TokensCollection instance, OneTouchAccountCollection oneTouchAccountCollection) {
    instance.oneTouchAccountCollection = oneTouchAccountCollection;
  }

  public static void injectOtBridge(TokensCollection instance, Lazy<OTBridge> otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectAnalyticsController(TokensCollection instance, Lazy<AnalyticsController> analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectBackupKeyEnrollment(TokensCollection instance, BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }
}
