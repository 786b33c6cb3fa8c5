/*
 * Wires the app's object graph with Dagger: the constructor builds long-lived dependencies once in
 * initialize, and the inject methods then fill the fields of activities, services, fragments,
 * views, models and tasks through each class's MembersInjector helper. Most providers are wrapped
 * in DoubleCheck, so every get() after the first returns the same instance for the life of this
 * component. The private get* helpers instead assemble a fresh object on each call. Builder
 * supplies the twelve modules, of which only AndroidModule is mandatory. The six plus methods open
 * child components, inner classes that reuse this component's providers and helpers to build
 * per-screen presenters, interactors and repositories.
 */
package com.zendetra.authy.di.modules;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.zendetra.authy.Authy;
import com.zendetra.authy.Authy_MembersInjector;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.ChangePinActivity_MembersInjector;
import com.zendetra.authy.activities.ConfirmNewDeviceActivity;
import com.zendetra.authy.activities.ConfirmNewDeviceActivity_MembersInjector;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.activities.InitializationActivity_MembersInjector;
import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.activities.PinParentActivity_MembersInjector;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.activities.TokensActivity_MembersInjector;
import com.zendetra.authy.activities.UnlockWidgetActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity_MembersInjector;
import com.zendetra.authy.activities.hit.TransactionShowActivity;
import com.zendetra.authy.activities.hit.TransactionShowActivity_MembersInjector;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.activities.hit.TransactionsListActivity_MembersInjector;
import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.AnalyticsCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.SecurityCallbacks;
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity;
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity_MembersInjector;
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity;
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity_MembersInjector;
import com.zendetra.authy.activities.registration.RegistrationActivity;
import com.zendetra.authy.activities.registration.RegistrationActivity_MembersInjector;
import com.zendetra.authy.activities.settings.AccountsFragment;
import com.zendetra.authy.activities.settings.AccountsFragment_MembersInjector;
import com.zendetra.authy.activities.settings.ChangeEmailActivity;
import com.zendetra.authy.activities.settings.ChangeEmailActivity_MembersInjector;
import com.zendetra.authy.activities.settings.ChangePhoneActivity;
import com.zendetra.authy.activities.settings.ChangePhoneActivity_MembersInjector;
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity;
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity_MembersInjector;
import com.zendetra.authy.activities.settings.DeviceDetailsFragment;
import com.zendetra.authy.activities.settings.DeviceDetailsFragment_MembersInjector;
import com.zendetra.authy.activities.settings.DevicesFragment;
import com.zendetra.authy.activities.settings.DevicesFragment_MembersInjector;
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity;
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity_MembersInjector;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.activities.settings.SettingsActivity_MembersInjector;
import com.zendetra.authy.activities.settings.UserInfoFragment;
import com.zendetra.authy.activities.settings.UserInfoFragment_MembersInjector;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorComponent;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule_ProvidesInteractorFactory;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule_ProvidesRouterFactory;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractor;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract;
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity;
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity;
import com.zendetra.authy.apps.authenticator.add.view.SetupAuthenticatorActivity_MembersInjector;
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsLocalDataSource;
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsNetworkDataSource;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptComponent;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule_ProvidesInteractorFactory;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule_ProvidesRouterFactory;
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractor;
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract;
import com.zendetra.authy.apps.authenticator.decrypt.presenter.DecryptPresenter;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity_MembersInjector;
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule;
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule_ProvidesRepositoryFactory;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;
import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource;
import com.zendetra.authy.apps.authy.datasource.AuthyAppsNetworkDataSource;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule_ProvidesAppsLocalDataSourceFactory;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule_ProvidesRepositoryFactory;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;
import com.zendetra.authy.apps.config.api.ConfigApi;
import com.zendetra.authy.apps.config.datasource.AssetDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigApiDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource;
import com.zendetra.authy.apps.config.di.ConfigModule;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigApiFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigLoaderFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigLocalDatasourceFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigRepositoryFactory;
import com.zendetra.authy.apps.config.loader.ConcreteConfigLoader;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.apps.config.loader.cache.ConfigCache;
import com.zendetra.authy.apps.config.loader.cache.LogoCache;
import com.zendetra.authy.apps.config.repository.ConfigRepository;
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;
import com.zendetra.authy.di.DispatcherModule;
import com.zendetra.authy.di.DispatcherModule_ProvidesBackgroundDispatcherFactory;
import com.zendetra.authy.di.DispatcherModule_ProvidesMainDispatcherFactory;
import com.zendetra.authy.lock.ConcreteCountDownProvider;
import com.zendetra.authy.lock.CountDownProvider;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.lock.LockManagerAdapter;
import com.zendetra.authy.lock.LockManagerAdapter_MembersInjector;
import com.zendetra.authy.lock.di.LockComponent;
import com.zendetra.authy.lock.di.LockModule;
import com.zendetra.authy.lock.di.LockModule_ProvidesCountDownProviderFactory;
import com.zendetra.authy.models.AuthenticatorAssetData;
import com.zendetra.authy.models.AuthenticatorAssetData_MembersInjector;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.AuthenticatorToken_MembersInjector;
import com.zendetra.authy.models.AuthyAssetData;
import com.zendetra.authy.models.AuthyAssetData_MembersInjector;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.AuthyDataProvider_Factory_MembersInjector;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.DevicesCollection_MembersInjector;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.MasterTokenChecker;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.RegistrationProcess_MembersInjector;
import com.zendetra.authy.models.RegistrationState;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl_MembersInjector;
import com.zendetra.authy.models.analytics.AnalyticsManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;
import com.zendetra.authy.models.badges.BadgeSpec;
import com.zendetra.authy.models.badges.BadgeSpec_MembersInjector;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.data.sync.AuthyToken_MembersInjector;
import com.zendetra.authy.models.fingerprint.FingerprintHelper;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.push.AddDeviceMatcher;
import com.zendetra.authy.models.push.AddDeviceMatcher_MembersInjector;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask_MembersInjector;
import com.zendetra.authy.models.push.messaging.AlertMessageHandler;
import com.zendetra.authy.models.routingRules.RegistrationRule;
import com.zendetra.authy.models.tasks.AuthySyncTask;
import com.zendetra.authy.models.tasks.AuthySyncTask_MembersInjector;
import com.zendetra.authy.models.tasks.SyncAssetsTask;
import com.zendetra.authy.models.tasks.SyncAssetsTask_MembersInjector;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask_MembersInjector;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.AbstractToken_MembersInjector;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensCollection_MembersInjector;
import com.zendetra.authy.models.tokens.TokensComparator;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.models.verification.VerificationTokenManager;
import com.zendetra.authy.receivers.PushNotificationReceiver;
import com.zendetra.authy.receivers.PushNotificationReceiver_MembersInjector;
import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.scan.di.CamModule;
import com.zendetra.authy.scan.di.CamModule_ProvidesPermissionsHelperFactory;
import com.zendetra.authy.scan.di.CamModule_ProvidesQRScannerFactory;
import com.zendetra.authy.scan.di.ScanComponent;
import com.zendetra.authy.scan.di.ScanModule;
import com.zendetra.authy.scan.di.ScanModule_ProvidesInteractorFactory;
import com.zendetra.authy.scan.di.ScanModule_ProvidesPresenterFactory;
import com.zendetra.authy.scan.di.ScanModule_ProvidesRouterFactory;
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper;
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper;
import com.zendetra.authy.scan.interactor.ScanInteractor;
import com.zendetra.authy.scan.presenter.ScanPresenter;
import com.zendetra.authy.scan.view.ScanActivity;
import com.zendetra.authy.scan.view.ScanActivity_MembersInjector;
import com.zendetra.authy.services.AsyncTaskService_MembersInjector;
import com.zendetra.authy.services.FetchTransactionsService;
import com.zendetra.authy.services.FetchTransactionsService_MembersInjector;
import com.zendetra.authy.services.FirebasePushNotificationService;
import com.zendetra.authy.services.FirebasePushNotificationService_MembersInjector;
import com.zendetra.authy.services.OneTouchRegistrationService;
import com.zendetra.authy.services.OneTouchRegistrationService_MembersInjector;
import com.zendetra.authy.services.SyncAssetService;
import com.zendetra.authy.services.SyncAssetService_MembersInjector;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.services.TimeSyncService_MembersInjector;
import com.zendetra.authy.services.TokensSyncService;
import com.zendetra.authy.services.TokensSyncService_MembersInjector;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.DevicesStorage;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.PushTokenStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper;
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadComponent;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesInteractorFactory;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesPresenterFactory;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesRouterFactory;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesUriParserFactory;
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor;
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter;
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity;
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity_MembersInjector;
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpComponent;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule_ProvidesInteractorFactory;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule_ProvidesPresenterFactory;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule_ProvidesRouterFactory;
import com.zendetra.authy.transactionalOtp.show.interactor.ShowTransactionDetailInteractor;
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadHmacMessageGenerator;
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity;
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity_MembersInjector;
import com.zendetra.authy.ui.adapters.TransactionsAdapter;
import com.zendetra.authy.ui.adapters.TransactionsAdapter_MembersInjector;
import com.zendetra.authy.ui.common.LinkButton;
import com.zendetra.authy.ui.common.LinkButton_MembersInjector;
import com.zendetra.authy.ui.dialogs.BadgeView;
import com.zendetra.authy.ui.dialogs.BadgeView_MembersInjector;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog_MembersInjector;
import com.zendetra.authy.ui.dialogs.ValidateFingerprintDialog;
import com.zendetra.authy.ui.dialogs.ValidateFingerprintDialog_MembersInjector;
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder_MembersInjector;
import com.zendetra.authy.user.di.UserModule;
import com.zendetra.authy.user.di.UserModule_ProvidesUserPreferencesRepositoryFactory;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.AuthyAssetsManager_MembersInjector;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.HmacGenerator;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.NetworkConnectionHelper;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.authy.util.NotificationHelper_Factory;
import com.zendetra.authy.util.PushTokenRegister;
import com.zendetra.authy.util.StringUriParser;
import com.zendetra.authy.util.UriParser;
import com.zendetra.authy.widget.AbstractAuthyWidgetProvider_MembersInjector;
import com.zendetra.authy.widget.AuthyWidgetProvider;
import com.zendetra.authy.widget.AuthyWidgetProvider_MembersInjector;
import com.zendetra.authy.widget.AuthyWidgetService;
import com.zendetra.authy.widget.AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;
import com.zendetra.onetouch.OneTouch;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.twilio.verification.TwilioVerification;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Comparator;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Instances come only from Builder.build(), because the constructor is private. Every Provider
 * field below is written once, inside initialize, and never reassigned afterwards. The inner child
 * components therefore read these fields directly and share whatever singletons they hold.
 */
public final class DaggerDiComponent implements DiComponent {
  /**
   * Plain factory with no DoubleCheck wrapper: each get() calls AndroidModule's context method
   * again instead of caching a result. Nearly every other provider built in initialize receives
   * this one as a dependency, so they all see the context that AndroidModule hands out.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Memoized HTTP client. The same instance backs the API container, the OneTouch client and the
   * time sync service, so settings chosen in ApiModule apply to all of them. The config API built
   * by getConfigApi also receives this client.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<Bus> provideEventBusProvider;

  /**
   * Lock manager, one per component. It must be assigned before the tokens collection provider,
   * which takes it as a dependency. The same instance goes to the security lifecycle callbacks,
   * the PIN screens, the widget provider, the registration process and several settings screens.
   */
  private Provider<LockManager> providesLockManagerProvider;

  /**
   * Shared tokens collection. Most screens, services and tasks receive it eagerly.
   * InitializationActivity and AnalyticsControllerImpl receive it as a Lazy, so creating either of
   * those objects does not build the collection before its first use.
   */
  private Provider<TokensCollection> providesTokensCollectionProvider;

  private Provider<AuthyAssetsManager> providesAssetsManagerProvider;

  private Provider<OneTouchAccountCollection> providesOneTouchAccountCollectionProvider;

  private Provider<DeviceIdProvider> providesDeviceIdProvider;

  private Provider<OneTouch> providesOneTouchProvider;

  private Provider<TransactionManager> providesTransactionManagerProvider;

  private Provider<OTBridge> providesOTBridgeProvider;

  /**
   * Memoized analytics controller with many consumers: screens, services, the widget, the link
   * button and badge views, and the scan, scan-payload, add-authenticator and transaction-detail
   * presenters all get the same instance. The tokens collection and the data-provider factory take
   * it lazily, and AnalyticsControllerImpl's own fields are all lazy too.
   */
  private Provider<AnalyticsController> provAnalyticsControllerProvider;

  /**
   * Not memoized: each get() asks AndroidModule for the system NotificationManager again. In this
   * file, only notificationHelperProvider reads it. The injection methods reach the manager
   * through getNotificationManager instead.
   */
  private Provider<NotificationManager> providesNotificationManagerProvider;

  /**
   * Unscoped factory, so each get() creates a new NotificationHelper. The Firebase manager factory
   * receives this provider itself, not a helper instance. AnalyticsControllerImpl's
   * notification-helper field wraps it in a Lazy, which builds its own helper on first use and
   * keeps it.
   */
  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<FirebaseManager> providesFirebaseManagerProvider;

  private Provider<PasswordTimestampProvider> providesPasswordTimeStampStorageProvider;

  /**
   * Memoized BackupManager. The same instance reaches the tokens and accounts screens, the sync
   * task, the tokens collection, AuthyDataProvider.Factory, backup key enrollment and both
   * authenticator-apps data sources. Backup state changed through one consumer is therefore seen
   * by all the others.
   */
  private Provider<BackupManager> providesAuthenticatorPasswordManagerProvider;

  private Provider<UserIdProvider> providesUserIdProvider;

  private Provider<UserInfoStorage> providesUserInfoStorageProvider;

  private Provider<PushTokenStorage> providePushTokenStorageProvider;

  private Provider<ApiContainer> providesApiContainerProvider;

  private Provider<DevicesApi> providesDevicesApiProvider;

  private Provider<SyncPasswordStorage> providesSyncPasswordStorageProvider;

  private Provider<AppSettingsStorage> providesAppSettingsStorageProvider;

  private Provider<RegistrationApi> providesRegistrationApiProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<AccountApi> providesAccountApiProvider;

  private Provider<DevicesCollection> providesDevicesCollectionProvider;

  private Provider<MasterApp> provideMasterAppProvider;

  private Provider<TokensComparator> providesTokensGridComparatorProvider;

  /**
   * Memoized token clock. The AbstractToken injector gives it to both AuthyToken and
   * AuthenticatorToken, so every token reads time from one object.
   */
  private Provider<AbstractToken.Clock> providesClockProvider;

  /**
   * One OTP generator, shared by every AuthyToken and by the transaction-detail interactor built
   * in ShowTransactionalOtpComponentImpl.
   */
  private Provider<OtpGenerator> providesOtpGeneratorProvider;

  private Provider<AppsApi> providesAppsApiProvider;

  private Provider<OtpProv> providesOtpProvProvider;

  private Provider<AuthenticatorToken.TokenDecryptor> providesTokenDecryptorProvider;

  private Provider<DevicesStorage> providesDevicesStorageProvider;

  private Provider<TokensStorage> providesTokensStorageProvider;

  private Provider<AuthyTokensFactory> providesAuthyTokensFactoryProvider;

  private Provider<Comparator<Token>> providesComparatorProvider;

  private Provider<TokensConfig> providesTokensConfigProvider;

  private Provider<SyncApi> providesSyncApiProvider;

  /**
   * Memoized JSON-backed storage for RegistrationState. In this file, only RegistrationProcess
   * receives it.
   */
  private Provider<JsonSerializerStorage<RegistrationState>> providesRegistrationStateProvider;

  private Provider<TwilioVerification> provideTwilioVerificationProvider;

  private Provider<VerificationTokenManager> provideVerificationTokenManagerProvider;

  private Provider<VerificationManager> provideVerificationManagerProvider;

  private Provider<AssetsApi> providesAssetsApiProvider;

  private Provider<AnalyticsManager> provAnalyticsManagerProvider;

  private Provider<AuthenticationLogTokenStorage> provAnalyticsTokenStorageProvider;

  private Provider<AuthenticationLogTokenManager> provAnalyticsTokenManagerProvider;

  /**
   * Neither fingerprint provider is memoized, so each get() builds a new FingerprintManagerCompat
   * and helper from the context. Only AnalyticsControllerImpl's Lazy reads these providers. Every
   * other consumer calls getFingerprintHelper, which also builds a new helper on each call.
   */
  private Provider<FingerprintManagerCompat> provideFingerprintManagerProvider;

  private Provider<FingerprintHelper> providesFingerprintHelperProvider;

  private Provider<DeviceInfoProvider> provideDeviceInfoProvider;

  private Provider<AuthyDataVersionStorage> provideAuthyDataVersionStorageProvider;

  /**
   * Encrypted storage, key-pair manager and secret-key manager are all memoized. The secret-key
   * manager is built from the same key-pair manager that AuthyDataProvider.Factory and the storage
   * migration receive, so all of them work against one key-pair manager instance.
   */
  private Provider<EncryptedStorage> provideEncryptedStorageProvider;

  private Provider<KeyPairManager> provideKeyPairManagerProvider;

  private Provider<SecretKeyManager> provideSecretKeyManagerProvider;

  private Provider<BaseApiLevelStorage> provideBaseApiLevelStorageProvider;

  /**
   * Memoized migration, built from the base-API-level storage, encrypted storage, key-pair manager
   * and analytics controller providers. Each of those must be assigned earlier in initialize, or a
   * null provider would be captured; this is why the migration line comes last.
   */
  private Provider<EncryptedStorageMigration> provideEncryptedStorageMigrationProvider;

  /**
   * Only these seven modules are kept as fields, because the get* helpers and the child components
   * call their static provider methods on every request. The other five modules (bus, API, tokens,
   * Gson and push authentication) are read only while initialize builds the provider chains.
   */
  private final AndroidModule androidModule;

  private final UserModule userModule;

  private final ModelsModule modelsModule;

  private final ConfigModule configModule;

  private final DispatcherModule dispatcherModule;

  private final AnalyticsModule analyticsModule;

  private final SecurityModule securityModule;

  /**
   * Stores the modules that the on-demand helpers need, then calls initialize, which is the only
   * place provider fields are set. No inject, plus or helper call can run before the constructor
   * returns, so every provider is ready by the time anything reads it.
   */
  private DaggerDiComponent(
      AndroidModule androidModuleParam,
      BusModule busModuleParam,
      ModelsModule modelsModuleParam,
      ApiModule apiModuleParam,
      TokensModule tokensModuleParam,
      GsonModule gsonModuleParam,
      PushAuthenticationModule pushAuthenticationModuleParam,
      ConfigModule configModuleParam,
      DispatcherModule dispatcherModuleParam,
      AnalyticsModule analyticsModuleParam,
      SecurityModule securityModuleParam,
      UserModule userModuleParam) {
    this.androidModule = androidModuleParam;
    userModule = userModuleParam;
    modelsModule = modelsModuleParam;
    configModule = configModuleParam;
    dispatcherModule = dispatcherModuleParam;
    analyticsModule = analyticsModuleParam;
    securityModule = securityModuleParam;
    initialize(androidModuleParam, busModuleParam, modelsModuleParam, apiModuleParam, tokensModuleParam, gsonModuleParam, pushAuthenticationModuleParam, configModuleParam, dispatcherModuleParam, analyticsModuleParam, securityModuleParam, userModuleParam);
  }

  /**
   * Start here to create a component. Call androidModule(...) before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new user-preferences repository on every call, with no caching. The app object, Authy
   * asset data, TokensActivity, UserInfoFragment, the analytics callbacks and each concrete config
   * loader therefore each hold a separate repository instance.
   */
  private UserPreferencesRepositoryContract getUserPreferencesRepositoryContract() {
    return UserModule_ProvidesUserPreferencesRepositoryFactory.providesUserPreferencesRepository(userModule, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * Fetches the NotificationManager through AndroidModule's static method with a fresh context
   * lookup. It does not go through providesNotificationManagerProvider, although both call the
   * same module method.
   */
  private NotificationManager getNotificationManager() {
    return AndroidModule_ProvidesNotificationManagerFactory.providesNotificationManager(androidModule, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * Creates a new NotificationHelper per injection. The tokens sync service, the
   * fetch-transactions service and the push receiver each end up with their own helper, all built
   * from the same context source.
   */
  private NotificationHelper getNotificationHelper() {
    return new NotificationHelper(AndroidModule_ProvidesContextFactory.providesContext(androidModule), getNotificationManager());
  }

  /**
   * The register is new each time TokensActivity is injected. Its five parts (device id, user id,
   * push-token storage, devices API and Firebase manager) are memoized, so those parts are shared
   * with every other consumer.
   */
  private PushTokenRegister getPushTokenRegister() {
    return new PushTokenRegister(providesDeviceIdProvider.get(), providesUserIdProvider.get(), providePushTokenStorageProvider.get(), providesDevicesApiProvider.get(), providesFirebaseManagerProvider.get());
  }

  /**
   * New IntentHelper on each call, built over the shared tokens collection and backup manager.
   * Both scan child components also pass one into their routers, and each of those routers gets
   * its own helper.
   */
  private IntentHelper getIntentHelper() {
    return new IntentHelper(providesTokensCollectionProvider.get(), providesAuthenticatorPasswordManagerProvider.get());
  }

  /**
   * Each call asks ConfigModule for a new config API built with the shared HTTP client, so config
   * requests reuse that client's settings.
   */
  private ConfigApi getConfigApi() {
    return ConfigModule_ProvidesConfigApiFactory.providesConfigApi(configModule, AndroidModule_ProvidesContextFactory.providesContext(androidModule), providesOkHttpClientProvider.get());
  }

  private ConfigApiDataSource getConfigApiDataSource() {
    return new ConfigApiDataSource(getConfigApi(), providesUserIdProvider.get());
  }

  private ConfigLocalDataSource getConfigLocalDataSource() {
    // Local config source parses JSON with the memoized Gson instance, the same one the rest of
    // the graph uses.
    return ConfigModule_ProvidesConfigLocalDatasourceFactory.providesConfigLocalDatasource(configModule, providesGsonProvider.get(), AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  private AssetDataSource getAssetDataSource() {
    return new AssetDataSource(AndroidModule_ProvidesContextFactory.providesContext(androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
  }

  private NetworkConnectionHelper getNetworkConnectionHelper() {
    return new NetworkConnectionHelper(AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * Composes the config repository from an API source, a local JSON source, an asset source, a
   * network checker, display metrics and the background dispatcher. Every piece is created here
   * anew, so repositories from separate calls share only the memoized client, Gson and user-id
   * provider passed through them.
   */
  private ConfigRepository getConfigRepository() {
    return new ConfigRepository(getConfigApiDataSource(), getConfigLocalDataSource(), getAssetDataSource(), getNetworkConnectionHelper(), AndroidModule_ProvidesDisplayMetricsFactory.providesDisplayMetrics(androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
  }

  private ConfigRepositoryContract getConfigRepositoryContract() {
    return ConfigModule_ProvidesConfigRepositoryFactory.providesConfigRepository(configModule, getConfigRepository());
  }

  /**
   * Builds the concrete loader with its own LogoCache and two separate ConfigCache objects, plus
   * the main dispatcher and a new user-preferences repository. Nothing here is memoized. Each
   * getConfigLoader call, including those for TokensActivity, AccountsFragment and the widget
   * factory, therefore gets cache objects that no other loader shares.
   */
  private ConcreteConfigLoader getConcreteConfigLoader() {
    return new ConcreteConfigLoader(getConfigRepositoryContract(), new LogoCache(), new ConfigCache(), new ConfigCache(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule), getUserPreferencesRepositoryContract(), AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  private ConfigLoader getConfigLoader() {
    return ConfigModule_ProvidesConfigLoaderFactory.providesConfigLoader(configModule, getConcreteConfigLoader());
  }

  /**
   * Rebuilds backup key enrollment on every call from the cryptography helper, the background
   * dispatcher, the backup manager, the user-id provider and the account API. TokensActivity,
   * AccountsFragment, AuthySyncTask, the tokens collection and the decrypt interactor each receive
   * their own enrollment object.
   */
  private BackupKeyEnrollment getBackupKeyEnrollment() {
    return new BackupKeyEnrollment(ModelsModule_ProvidesCryptographyFactory.providesCryptography(modelsModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule), providesAuthenticatorPasswordManagerProvider.get(), providesUserIdProvider.get(), providesAccountApiProvider.get());
  }

  private FingerprintManagerCompat getFingerprintManagerCompat() {
    return AndroidModule_ProvideFingerprintManagerFactory.provideFingerprintManager(androidModule, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * Chains context to FingerprintManagerCompat to FingerprintHelper without caching. The PIN
   * screens, the protection-PIN settings and the lock adapter each receive a new helper.
   */
  private FingerprintHelper getFingerprintHelper() {
    return AndroidModule_ProvidesFingerprintHelperFactory.providesFingerprintHelper(androidModule, getFingerprintManagerCompat());
  }

  private AnalyticsCallbacks getAnalyticsCallbacks() {
    return new AnalyticsCallbacks(provAnalyticsControllerProvider.get(), getUserPreferencesRepositoryContract(), AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * Exposes AnalyticsCallbacks as an ActivityLifecycleCallbacks through AnalyticsModule. It is
   * paired with getProvideSecurityCallbacks inside activityLifecycleCallbacks().
   */
  private ActivityLifecycleCallbacks getProvideAnalyticsCallbacks() {
    return AnalyticsModule_ProvideAnalyticsCallbacksFactory.provideAnalyticsCallbacks(analyticsModule, getAnalyticsCallbacks());
  }

  /**
   * Security callbacks hold the memoized lock manager. The lock state they act on is the same one
   * that the PIN screens, the widget and the registration process read.
   */
  private SecurityCallbacks getSecurityCallbacks() {
    return new SecurityCallbacks(providesLockManagerProvider.get());
  }

  private ActivityLifecycleCallbacks getProvideSecurityCallbacks() {
    return SecurityModule_ProvideSecurityCallbacksFactory.provideSecurityCallbacks(securityModule, getSecurityCallbacks());
  }

  /**
   * Creates every provider field. Each create(...) captures the provider objects passed to it at
   * that moment, so a provider must be assigned before any line that passes it as a dependency.
   * For example, moving the tokens collection line above the lock manager line would pass a null
   * provider to the tokens collection factory. DoubleCheck.provider builds its value on the first
   * get() under a lock, then returns that value from every later get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AndroidModule androidModuleParam,
      final BusModule busModuleParam, final ModelsModule modelsModuleParam,
      final ApiModule apiModuleParam, final TokensModule tokensModuleParam,
      final GsonModule gsonModuleParam, final PushAuthenticationModule pushAuthenticationModuleParam,
      final ConfigModule configModuleParam, final DispatcherModule dispatcherModuleParam,
      final AnalyticsModule analyticsModuleParam, final SecurityModule securityModuleParam,
      final UserModule userModuleParam) {
    this.providesContextProvider = AndroidModule_ProvidesContextFactory.create(androidModuleParam);
    // The HTTP client is created from the context provider assigned on the line above. The
    // OneTouch client and the API container later capture this memoized provider.
    this.providesOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientFactory.create(apiModuleParam, providesContextProvider));
    this.provideEventBusProvider = DoubleCheck.provider(BusModule_ProvideEventBusFactory.create(busModuleParam));
    this.providesLockManagerProvider = DoubleCheck.provider(ModelsModule_ProvidesLockManagerFactory.create(modelsModuleParam, providesContextProvider));
    this.providesTokensCollectionProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensCollectionFactory.create(modelsModuleParam, providesContextProvider, providesLockManagerProvider));
    this.providesAssetsManagerProvider = DoubleCheck.provider(ModelsModule_ProvidesAssetsManagerFactory.create(modelsModuleParam, providesContextProvider));
    this.providesOneTouchAccountCollectionProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory.create(pushAuthenticationModuleParam));
    this.providesDeviceIdProvider = DoubleCheck.provider(ModelsModule_ProvidesDeviceIdProviderFactory.create(modelsModuleParam, providesContextProvider));
    this.providesOneTouchProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesOneTouchFactory.create(pushAuthenticationModuleParam, providesContextProvider, providesOkHttpClientProvider));
    // The transaction manager needs the bus, OneTouch account collection, device id and OneTouch
    // client, all assigned above. Because it is memoized, services, screens, the tokens collection
    // and the approval-request task share one manager.
    this.providesTransactionManagerProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesTransactionManagerFactory.create(pushAuthenticationModuleParam, providesContextProvider, provideEventBusProvider, providesOneTouchAccountCollectionProvider, providesDeviceIdProvider, providesOneTouchProvider));
    // The bridge is built from the OneTouch account collection and tokens collection providers.
    // TokensCollection receives this bridge only as a Lazy, so filling the collection's fields
    // does not request the bridge.
    this.providesOTBridgeProvider = DoubleCheck.provider(ModelsModule_ProvidesOTBridgeFactory.create(modelsModuleParam, providesOneTouchAccountCollectionProvider, providesTokensCollectionProvider));
    this.provAnalyticsControllerProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsControllerFactory.create(modelsModuleParam, providesContextProvider));
    // These two lines stay unwrapped, so each get() performs a new manager lookup and builds a new
    // helper. The Firebase manager on the next line captures the helper provider itself.
    this.providesNotificationManagerProvider = AndroidModule_ProvidesNotificationManagerFactory.create(androidModuleParam, providesContextProvider);
    this.notificationHelperProvider = NotificationHelper_Factory.create(providesContextProvider, providesNotificationManagerProvider);
    this.providesFirebaseManagerProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesFirebaseManagerFactory.create(pushAuthenticationModuleParam, providesContextProvider, provAnalyticsControllerProvider, notificationHelperProvider));
    this.providesPasswordTimeStampStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesPasswordTimeStampStorageFactory.create(modelsModuleParam, providesContextProvider));
    this.providesAuthenticatorPasswordManagerProvider = DoubleCheck.provider(ModelsModule_ProvidesAuthenticatorPasswordManagerFactory.create(modelsModuleParam, providesContextProvider));
    this.providesUserIdProvider = DoubleCheck.provider(ModelsModule_ProvidesUserIdProviderFactory.create(modelsModuleParam, providesContextProvider));
    this.providesUserInfoStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesUserInfoStorageFactory.create(modelsModuleParam, providesContextProvider));
    this.providePushTokenStorageProvider = DoubleCheck.provider(ModelsModule_ProvidePushTokenStorageFactory.create(modelsModuleParam, providesContextProvider));
    // The API container is memoized. Each API provider after it (devices, registration, account,
    // apps, sync and assets) is built over this container, so all six APIs share one container and
    // one HTTP client.
    this.providesApiContainerProvider = DoubleCheck.provider(ApiModule_ProvidesApiContainerFactory.create(apiModuleParam, providesContextProvider, providesOkHttpClientProvider));
    this.providesDevicesApiProvider = DoubleCheck.provider(ApiModule_ProvidesDevicesApiFactory.create(apiModuleParam, providesApiContainerProvider));
    this.providesSyncPasswordStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesSyncPasswordStorageFactory.create(modelsModuleParam, providesContextProvider));
    this.providesAppSettingsStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesAppSettingsStorageFactory.create(modelsModuleParam, providesContextProvider));
    this.providesRegistrationApiProvider = DoubleCheck.provider(ApiModule_ProvidesRegistrationApiFactory.create(apiModuleParam, providesApiContainerProvider));
    this.providesGsonProvider = DoubleCheck.provider(GsonModule_ProvidesGsonFactory.create(gsonModuleParam));
    this.providesAccountApiProvider = DoubleCheck.provider(ApiModule_ProvidesAccountApiFactory.create(apiModuleParam, providesApiContainerProvider));
    this.providesDevicesCollectionProvider = DoubleCheck.provider(ModelsModule_ProvidesDevicesCollectionFactory.create(modelsModuleParam, providesContextProvider));
    this.provideMasterAppProvider = DoubleCheck.provider(ModelsModule_ProvideMasterAppFactory.create(modelsModuleParam));
    this.providesTokensGridComparatorProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensGridComparatorFactory.create(modelsModuleParam, providesContextProvider));
    this.providesClockProvider = DoubleCheck.provider(TokensModule_ProvidesClockFactory.create(tokensModuleParam));
    this.providesOtpGeneratorProvider = DoubleCheck.provider(TokensModule_ProvidesOtpGeneratorFactory.create(tokensModuleParam));
    this.providesAppsApiProvider = DoubleCheck.provider(ApiModule_ProvidesAppsApiFactory.create(apiModuleParam, providesApiContainerProvider));
    this.providesOtpProvProvider = DoubleCheck.provider(TokensModule_ProvidesOtpProvFactory.create(tokensModuleParam));
    this.providesTokenDecryptorProvider = DoubleCheck.provider(TokensModule_ProvidesTokenDecryptorFactory.create(tokensModuleParam));
    this.providesDevicesStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesDevicesStorageFactory.create(modelsModuleParam, providesContextProvider));
    this.providesTokensStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensStorageFactory.create(modelsModuleParam, providesContextProvider));
    this.providesAuthyTokensFactoryProvider = DoubleCheck.provider(ModelsModule_ProvidesAuthyTokensFactoryFactory.create(modelsModuleParam, providesContextProvider));
    this.providesComparatorProvider = DoubleCheck.provider(ModelsModule_ProvidesComparatorFactory.create(modelsModuleParam, providesContextProvider));
    this.providesTokensConfigProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensConfigFactory.create(modelsModuleParam, providesContextProvider));
    this.providesSyncApiProvider = DoubleCheck.provider(ApiModule_ProvidesSyncApiFactory.create(apiModuleParam, providesApiContainerProvider));
    this.providesRegistrationStateProvider = DoubleCheck.provider(ModelsModule_ProvidesRegistrationStateFactory.create(modelsModuleParam, providesContextProvider));
    this.provideTwilioVerificationProvider = DoubleCheck.provider(ModelsModule_ProvideTwilioVerificationFactory.create(modelsModuleParam, providesContextProvider));
    this.provideVerificationTokenManagerProvider = DoubleCheck.provider(ModelsModule_ProvideVerificationTokenManagerFactory.create(modelsModuleParam, providesRegistrationApiProvider));
    // The verification manager combines the Twilio verification client, the verification token
    // manager and the registration API. The token manager was built from the same registration API
    // provider, so both receive one memoized instance.
    this.provideVerificationManagerProvider = DoubleCheck.provider(ModelsModule_ProvideVerificationManagerFactory.create(modelsModuleParam, provideTwilioVerificationProvider, provideVerificationTokenManagerProvider, providesRegistrationApiProvider));
    this.providesAssetsApiProvider = DoubleCheck.provider(ApiModule_ProvidesAssetsApiFactory.create(apiModuleParam, providesApiContainerProvider));
    this.provAnalyticsManagerProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsManagerFactory.create(modelsModuleParam, providesContextProvider));
    this.provAnalyticsTokenStorageProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsTokenStorageFactory.create(modelsModuleParam, providesContextProvider));
    // The analytics token manager reads its storage, assigned on the line above, and the memoized
    // devices API.
    this.provAnalyticsTokenManagerProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsTokenManagerFactory.create(modelsModuleParam, provAnalyticsTokenStorageProvider, providesDevicesApiProvider));
    // These fingerprint providers are deliberately left without DoubleCheck; see the field
    // comment. Each get() rebuilds both objects from the context.
    this.provideFingerprintManagerProvider = AndroidModule_ProvideFingerprintManagerFactory.create(androidModuleParam, providesContextProvider);
    this.providesFingerprintHelperProvider = AndroidModule_ProvidesFingerprintHelperFactory.create(androidModuleParam, provideFingerprintManagerProvider);
    this.provideDeviceInfoProvider = DoubleCheck.provider(ModelsModule_ProvideDeviceInfoProviderFactory.create(modelsModuleParam, providesContextProvider));
    this.provideAuthyDataVersionStorageProvider = DoubleCheck.provider(ModelsModule_ProvideAuthyDataVersionStorageFactory.create(modelsModuleParam, providesContextProvider));
    this.provideEncryptedStorageProvider = DoubleCheck.provider(ModelsModule_ProvideEncryptedStorageFactory.create(modelsModuleParam, providesContextProvider));
    this.provideKeyPairManagerProvider = DoubleCheck.provider(ModelsModule_ProvideKeyPairManagerFactory.create(modelsModuleParam, providesContextProvider));
    // The secret-key manager is built from the key-pair manager provider assigned just above. Both
    // are memoized, so AuthyDataProvider.Factory receives a matching pair.
    this.provideSecretKeyManagerProvider = DoubleCheck.provider(ModelsModule_ProvideSecretKeyManagerFactory.create(modelsModuleParam, providesContextProvider, provideKeyPairManagerProvider));
    this.provideBaseApiLevelStorageProvider = DoubleCheck.provider(ModelsModule_ProvideBaseApiLevelStorageFactory.create(modelsModuleParam, providesContextProvider));
    this.provideEncryptedStorageMigrationProvider = DoubleCheck.provider(ModelsModule_ProvideEncryptedStorageMigrationFactory.create(modelsModuleParam, provideBaseApiLevelStorageProvider, provideEncryptedStorageProvider, provideKeyPairManagerProvider, provAnalyticsControllerProvider));
  }

  /**
   * Each public inject overload forwards to the private method for its type. That method calls the
   * type's MembersInjector once per field and returns the same instance. A target's injected
   * fields are set only after inject has been called on it.
   */
  @Override
  public void inject(Authy authy) {
    injectAuthy(authy);
  }

  @Override
  public void inject(TimeSyncService instance) {
    injectTimeSyncService(instance);
  }

  @Override
  public void inject(TokensSyncService instance) {
    injectTokensSyncService(instance);
  }

  @Override
  public void inject(SyncAssetService instance) {
    injectSyncAssetService(instance);
  }

  @Override
  public void inject(FetchTransactionsService instance) {
    injectFetchTransactionsService(instance);
  }

  @Override
  public void inject(OneTouchRegistrationService instance) {
    injectOneTouchRegistrationService(instance);
  }

  @Override
  public void inject(FirebasePushNotificationService instance) {
    injectFirebasePushNotificationService(instance);
  }

  @Override
  public void inject(InitializationActivity instance) {
    injectInitializationActivity(instance);
  }

  @Override
  public void inject(TokensActivity instance) {
    injectTokensActivity(instance);
  }

  @Override
  public void inject(SettingsActivity instance) {
    injectSettingsActivity(instance);
  }

  @Override
  public void inject(ChangePhoneActivity instance) {
    injectChangePhoneActivity(instance);
  }

  @Override
  public void inject(ChangeEmailActivity instance) {
    injectChangeEmailActivity(instance);
  }

  @Override
  public void inject(ChangePinActivity instance) {
    injectChangePinActivity(instance);
  }

  @Override
  public void inject(ConfirmChangePhoneActivity instance) {
    injectConfirmChangePhoneActivity(instance);
  }

  @Override
  public void inject(ProtectionPinConfigActivity instance) {
    injectProtectionPinConfigActivity(instance);
  }

  @Override
  public void inject(ChangeBackupPasswordActivity instance) {
    injectChangeBackupPasswordActivity(instance);
  }

  @Override
  public void inject(UnlockWidgetActivity instance) {
    injectUnlockWidgetActivity(instance);
  }

  @Override
  public void inject(ConfirmNewDeviceActivity instance) {
    injectConfirmNewDeviceActivity(instance);
  }

  @Override
  public void inject(OpenTokenFilterActivity instance) {
    injectOpenTokenFilterActivity(instance);
  }

  @Override
  public void inject(PinActivity instance) {
    injectPinActivity(instance);
  }

  @Override
  public void inject(PinRegistrationFilterActivity instance) {
    injectPinRegistrationFilterActivity(instance);
  }

  @Override
  public void inject(TransactionsListActivity instance) {
    injectTransactionsListActivity(instance);
  }

  @Override
  public void inject(TransactionShowActivity instance) {
    injectTransactionShowActivity(instance);
  }

  @Override
  public void inject(RegistrationActivity instance) {
    injectRegistrationActivity(instance);
  }

  @Override
  public void inject(AddDeviceMatcher instance) {
    injectAddDeviceMatcher(instance);
  }

  @Override
  public void inject(PushNotificationReceiver instance) {
    injectPushNotificationReceiver(instance);
  }

  @Override
  public void inject(AuthyWidgetProvider instance) {
    injectAuthyWidgetProvider(instance);
  }

  /**
   * Targets the widget service's nested factory type. The widget service itself has an empty
   * inject overload further down, so only this factory receives fields.
   */
  @Override
  public void inject(AuthyWidgetService.AppRemoteViewsServiceFactory instance) {
    injectAppRemoteViewsServiceFactory(instance);
  }

  @Override
  public void inject(AccountsFragment instance) {
    injectAccountsFragment(instance);
  }

  @Override
  public void inject(DevicesFragment instance) {
    injectDevicesFragment(instance);
  }

  @Override
  public void inject(UserInfoFragment instance) {
    injectUserInfoFragment(instance);
  }

  @Override
  public void inject(DeviceDetailsFragment instance) {
    injectDeviceDetailsFragment(instance);
  }

  @Override
  public void inject(RememberBackupsPasswordDialog instance) {
    injectRememberBackupsPasswordDialog(instance);
  }

  @Override
  public void inject(ValidateFingerprintDialog instance) {
    injectValidateFingerprintDialog(instance);
  }

  @Override
  public void inject(AuthyToken instance) {
    injectAuthyToken(instance);
  }

  @Override
  public void inject(AuthenticatorToken instance) {
    injectAuthenticatorToken(instance);
  }

  @Override
  public void inject(DevicesCollection instance) {
    injectDevicesCollection(instance);
  }

  @Override
  public void inject(TokensCollection instance) {
    injectTokensCollection(instance);
  }

  @Override
  public void inject(SyncAuthenticatorAssetsTask instance) {
    injectSyncAuthenticatorAssetsTask(instance);
  }

  @Override
  public void inject(AuthyAssetData instance) {
    injectAuthyAssetData(instance);
  }

  @Override
  public void inject(AuthenticatorAssetData instance) {
    injectAuthenticatorAssetData(instance);
  }

  @Override
  public void inject(BadgeSpec badgeSpecParam) {
    injectBadgeSpec(badgeSpecParam);
  }

  @Override
  public void inject(NoAccountsViewHolder instance) {
    injectNoAccountsViewHolder(instance);
  }

  @Override
  public void inject(SyncAssetsTask instance) {
    injectSyncAssetsTask(instance);
  }

  @Override
  public void inject(AuthySyncTask instance) {
    injectAuthySyncTask(instance);
  }

  @Override
  public void inject(FetchApprovalRequestsTask instance) {
    injectFetchApprovalRequestsTask(instance);
  }

  @Override
  public void inject(TransactionsAdapter instance) {
    injectTransactionsAdapter(instance);
  }

  @Override
  public void inject(RegistrationProcess instance) {
    injectRegistrationProcess(instance);
  }

  @Override
  public void inject(AuthyAssetsManager instance) {
    injectAuthyAssetsManager(instance);
  }

  @Override
  public void inject(AnalyticsControllerImpl instance) {
    injectAnalyticsControllerImpl(instance);
  }

  /**
   * The argument is the nested AuthyDataProvider.Factory, despite the parameter name, and it is
   * routed to injectFactory.
   */
  @Override
  public void inject(AuthyDataProvider.Factory authyDataProvider) {
    injectFactory(authyDataProvider);
  }

  @Override
  public void inject(LinkButton instance) {
    injectLinkButton(instance);
  }

  @Override
  public void inject(BadgeView instance) {
    injectBadgeView(instance);
  }

  /**
   * Returns a new set holding freshly built analytics and security callbacks, presized for exactly
   * those two entries. A second call returns different callback objects. Code that later
   * unregisters these callbacks must therefore keep the set from the first call.
   */
  @Override
  public Set<ActivityLifecycleCallbacks> activityLifecycleCallbacks() {
    return SetBuilder.<ActivityLifecycleCallbacks>newSetBuilder(2).add(getProvideAnalyticsCallbacks()).add(getProvideSecurityCallbacks()).build();
  }

  /**
   * Each plus call rejects a null module, then returns a new child component. The child is an
   * inner class, so it reads this component's memoized providers and get* helpers directly and
   * shares their singletons. It keeps only its own module objects.
   */
  @Override
  public ScanComponent plus(ScanModule scanModule) {
    Preconditions.checkNotNull(scanModule);
    return new ScanComponentImpl(scanModule);
  }

  /**
   * Decrypt child component. It shares the backup manager, tokens collection and password
   * timestamp storage with the parent, and builds its repository chain anew for each injected
   * activity.
   */
  @Override
  public DecryptComponent plus(DecryptModule decryptModule) {
    Preconditions.checkNotNull(decryptModule);
    return new DecryptComponentImpl(decryptModule);
  }

  @Override
  public ScanTransactionPayloadComponent plus(ScanTransactionPayloadModule scanTransactionPayloadModule) {
    Preconditions.checkNotNull(scanTransactionPayloadModule);
    return new ScanTransactionPayloadComponentImpl(scanTransactionPayloadModule);
  }

  @Override
  public AddAuthenticatorComponent plus(AddAuthenticatorModule addAuthenticatorModule) {
    Preconditions.checkNotNull(addAuthenticatorModule);
    return new AddAuthenticatorComponentImpl(addAuthenticatorModule);
  }

  @Override
  public ShowTransactionalOtpComponent plus(ShowTransactionalOtpModule showTransactionalOtpModule) {
    Preconditions.checkNotNull(showTransactionalOtpModule);
    return new ShowTransactionalOtpComponentImpl(showTransactionalOtpModule);
  }

  /**
   * Lock child component. It needs only the parent's fingerprint helper builder and the main
   * dispatcher.
   */
  @Override
  public LockComponent plus(LockModule lockModule) {
    Preconditions.checkNotNull(lockModule);
    return new LockComponentImpl(lockModule);
  }

  /**
   * The application object receives only a user-preferences repository, newly built by
   * getUserPreferencesRepositoryContract.
   */
  private Authy injectAuthy(Authy instance) {
    Authy_MembersInjector.injectUserPreferences(instance, getUserPreferencesRepositoryContract());
    return instance;
  }

  /**
   * Time sync receives the shared HTTP client and event bus. Both are memoized, so this service
   * talks to the same client and bus as the rest of the graph.
   */
  private TimeSyncService injectTimeSyncService(TimeSyncService instance) {
    TimeSyncService_MembersInjector.injectHttpClient(instance, providesOkHttpClientProvider.get());
    TimeSyncService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The AsyncTaskService injector runs first and fills the bus field through the base service's
   * injector. The remaining fields come from the sync service's own injector. The notification
   * helper is new for each injection.
   */
  private TokensSyncService injectTokensSyncService(TokensSyncService instance) {
    AsyncTaskService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    TokensSyncService_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    TokensSyncService_MembersInjector.injectAssetsManager(instance, providesAssetsManagerProvider.get());
    TokensSyncService_MembersInjector.injectNotificationHelper(instance, getNotificationHelper());
    return instance;
  }

  private SyncAssetService injectSyncAssetService(SyncAssetService instance) {
    SyncAssetService_MembersInjector.injectAssetManager(instance, providesAssetsManagerProvider.get());
    SyncAssetService_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    return instance;
  }

  /**
   * The bus is injected twice, once through the AsyncTaskService injector and once through this
   * service's own injector; both calls pass the same memoized bus. The activity launcher comes
   * straight from ModelsModule on each injection, with no memoizing here.
   */
  private FetchTransactionsService injectFetchTransactionsService(FetchTransactionsService instance) {
    AsyncTaskService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    FetchTransactionsService_MembersInjector.injectTxManager(instance, providesTransactionManagerProvider.get());
    FetchTransactionsService_MembersInjector.injectActivityLauncher(instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    FetchTransactionsService_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    FetchTransactionsService_MembersInjector.injectNotificationHelper(instance, getNotificationHelper());
    FetchTransactionsService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Base-service bus first, then the subclass fields. The transaction manager, OneTouch account
   * collection, bridge and analytics controller are all component-wide singletons.
   */
  private OneTouchRegistrationService injectOneTouchRegistrationService(OneTouchRegistrationService instance) {
    AsyncTaskService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    OneTouchRegistrationService_MembersInjector.injectTxManager(instance, providesTransactionManagerProvider.get());
    OneTouchRegistrationService_MembersInjector.injectOneTouchAccountCollection(instance, providesOneTouchAccountCollectionProvider.get());
    OneTouchRegistrationService_MembersInjector.injectBridge(instance, providesOTBridgeProvider.get());
    OneTouchRegistrationService_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  private FirebasePushNotificationService injectFirebasePushNotificationService(
      FirebasePushNotificationService instance) {
    // The push service receives the memoized Firebase manager. That manager was built once from
    // the context, the analytics controller and the notification-helper provider.
    FirebasePushNotificationService_MembersInjector.injectFirebaseManager(instance, providesFirebaseManagerProvider.get());
    return instance;
  }

  /**
   * The tokens collection arrives as a Lazy, so it is not built until the activity first calls
   * get() on it. The lock manager, in contrast, is resolved immediately.
   */
  private InitializationActivity injectInitializationActivity(InitializationActivity instance) {
    InitializationActivity_MembersInjector.injectTokensCollection(instance, DoubleCheck.lazy(providesTokensCollectionProvider));
    InitializationActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    return instance;
  }

  /**
   * Memoized storages, APIs and managers are shared with the rest of the graph. The push-token
   * register, intent helper, config loader, backup key enrollment and user-preferences repository
   * are built new for this activity. Device id and registration API come as Lazy, so they are
   * created only on the activity's first get().
   */
  private TokensActivity injectTokensActivity(TokensActivity instance) {
    TokensActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    TokensActivity_MembersInjector.injectTimestampStorage(instance, providesPasswordTimeStampStorageProvider.get());
    TokensActivity_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    TokensActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    TokensActivity_MembersInjector.injectUserInfoStorage(instance, providesUserInfoStorageProvider.get());
    TokensActivity_MembersInjector.injectPushTokenRegister(instance, getPushTokenRegister());
    TokensActivity_MembersInjector.injectSyncPasswordStorage(instance, providesSyncPasswordStorageProvider.get());
    TokensActivity_MembersInjector.injectAppSettingsStorage(instance, providesAppSettingsStorageProvider.get());
    TokensActivity_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    TokensActivity_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    TokensActivity_MembersInjector.injectRegistrationApi(instance, DoubleCheck.lazy(providesRegistrationApiProvider));
    TokensActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    TokensActivity_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    TokensActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    TokensActivity_MembersInjector.injectIntentHelper(instance, getIntentHelper());
    TokensActivity_MembersInjector.injectTxManager(instance, providesTransactionManagerProvider.get());
    TokensActivity_MembersInjector.injectConfigLoader(instance, getConfigLoader());
    TokensActivity_MembersInjector.injectBackupKeyEnrollment(instance, getBackupKeyEnrollment());
    TokensActivity_MembersInjector.injectUserPreferencesRepository(instance, getUserPreferencesRepositoryContract());
    return instance;
  }

  /**
   * injectDevicesStorage receives the memoized DevicesCollection, not a DevicesStorage, while
   * injectUsersApi receives the account API. Keep these pairings if the field types change.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectDevicesStorage(instance, providesDevicesCollectionProvider.get());
    SettingsActivity_MembersInjector.injectUserInfoStorage(instance, providesUserInfoStorageProvider.get());
    SettingsActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    SettingsActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    return instance;
  }

  private ChangePhoneActivity injectChangePhoneActivity(ChangePhoneActivity instance) {
    ChangePhoneActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    ChangePhoneActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    return instance;
  }

  private ChangeEmailActivity injectChangeEmailActivity(ChangeEmailActivity instance) {
    ChangeEmailActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    ChangeEmailActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    ChangeEmailActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * The four PinParentActivity injections fill the shared PIN base fields, the same ones set for
   * UnlockWidgetActivity and PinActivity. Only the analytics controller comes from this subclass's
   * own injector. Each screen receives a new fingerprint helper.
   */
  private ChangePinActivity injectChangePinActivity(ChangePinActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, providesAppSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectFingerprintHelper(instance, getFingerprintHelper());
    PinParentActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    ChangePinActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  private ConfirmChangePhoneActivity injectConfirmChangePhoneActivity(
      ConfirmChangePhoneActivity instance) {
    ConfirmChangePhoneActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    ConfirmChangePhoneActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    ConfirmChangePhoneActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  private ProtectionPinConfigActivity injectProtectionPinConfigActivity(
      ProtectionPinConfigActivity instance) {
    ProtectionPinConfigActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    ProtectionPinConfigActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    ProtectionPinConfigActivity_MembersInjector.injectFingerprintHelper(instance, getFingerprintHelper());
    return instance;
  }

  private ChangeBackupPasswordActivity injectChangeBackupPasswordActivity(
      ChangeBackupPasswordActivity instance) {
    ChangeBackupPasswordActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectTimeStampStorage(instance, providesPasswordTimeStampStorageProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectIntentHelper(instance, getIntentHelper());
    return instance;
  }

  /**
   * Only the PinParentActivity base fields are set, in the same order as for PinActivity. The
   * subclass adds no injected fields.
   */
  private UnlockWidgetActivity injectUnlockWidgetActivity(UnlockWidgetActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, providesAppSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectFingerprintHelper(instance, getFingerprintHelper());
    PinParentActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private ConfirmNewDeviceActivity injectConfirmNewDeviceActivity(ConfirmNewDeviceActivity instance) {
    ConfirmNewDeviceActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    ConfirmNewDeviceActivity_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    ConfirmNewDeviceActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Receives the shared tokens collection and master app with a new intent helper. The PIN
   * registration filter below reads the same master app instance.
   */
  private OpenTokenFilterActivity injectOpenTokenFilterActivity(OpenTokenFilterActivity instance) {
    OpenTokenFilterActivity_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    OpenTokenFilterActivity_MembersInjector.injectMasterApp(instance, provideMasterAppProvider.get());
    OpenTokenFilterActivity_MembersInjector.injectIntentHelper(instance, getIntentHelper());
    return instance;
  }

  private PinActivity injectPinActivity(PinActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, providesAppSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectFingerprintHelper(instance, getFingerprintHelper());
    PinParentActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private PinRegistrationFilterActivity injectPinRegistrationFilterActivity(
      PinRegistrationFilterActivity instance) {
    PinRegistrationFilterActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    PinRegistrationFilterActivity_MembersInjector.injectMasterApp(instance, provideMasterAppProvider.get());
    return instance;
  }

  private TransactionsListActivity injectTransactionsListActivity(
      TransactionsListActivity instance) {
    TransactionsListActivity_MembersInjector.injectTxManager(instance, providesTransactionManagerProvider.get());
    TransactionsListActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private TransactionShowActivity injectTransactionShowActivity(TransactionShowActivity instance) {
    TransactionShowActivity_MembersInjector.injectTxManager(instance, providesTransactionManagerProvider.get());
    TransactionShowActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    TransactionShowActivity_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    TransactionShowActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    TransactionShowActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    return instance;
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    RegistrationActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    RegistrationActivity_MembersInjector.injectMasterApp(instance, provideMasterAppProvider.get());
    return instance;
  }

  /**
   * Matcher receives the master app, user-id provider and devices API, all memoized.
   */
  private AddDeviceMatcher injectAddDeviceMatcher(AddDeviceMatcher instance) {
    AddDeviceMatcher_MembersInjector.injectMasterApp(instance, provideMasterAppProvider.get());
    AddDeviceMatcher_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    AddDeviceMatcher_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    return instance;
  }

  private PushNotificationReceiver injectPushNotificationReceiver(
      PushNotificationReceiver instance) {
    PushNotificationReceiver_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    PushNotificationReceiver_MembersInjector.injectNotificationHelper(instance, getNotificationHelper());
    return instance;
  }

  /**
   * The abstract widget provider's injector runs first, then the subclass injector. Both set an
   * analytics controller, and both receive the same memoized instance.
   */
  private AuthyWidgetProvider injectAuthyWidgetProvider(AuthyWidgetProvider instance) {
    AbstractAuthyWidgetProvider_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    AbstractAuthyWidgetProvider_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    AuthyWidgetProvider_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    AuthyWidgetProvider_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    return instance;
  }

  /**
   * The widget factory receives the grid comparator, the shared tokens collection and analytics
   * controller, and a config loader with caches of its own.
   */
  private AuthyWidgetService.AppRemoteViewsServiceFactory injectAppRemoteViewsServiceFactory(
      AuthyWidgetService.AppRemoteViewsServiceFactory instance) {
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectComparator(instance, providesTokensGridComparatorProvider.get());
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectConfigLoader(instance, getConfigLoader());
    return instance;
  }

  /**
   * Mirrors TokensActivity for the backup fields: shared timestamp storage, backup manager and
   * sync password storage. It also gets a new intent helper, config loader and backup key
   * enrollment for this fragment.
   */
  private AccountsFragment injectAccountsFragment(AccountsFragment instance) {
    AccountsFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    AccountsFragment_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    AccountsFragment_MembersInjector.injectTimeStampStorage(instance, providesPasswordTimeStampStorageProvider.get());
    AccountsFragment_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    AccountsFragment_MembersInjector.injectSyncPasswordStorage(instance, providesSyncPasswordStorageProvider.get());
    AccountsFragment_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    AccountsFragment_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    AccountsFragment_MembersInjector.injectIntentHelper(instance, getIntentHelper());
    AccountsFragment_MembersInjector.injectConfigLoader(instance, getConfigLoader());
    AccountsFragment_MembersInjector.injectBackupKeyEnrollment(instance, getBackupKeyEnrollment());
    return instance;
  }

  /**
   * Device id is Lazy here, as in TokensActivity, while the devices collection, APIs and bus are
   * resolved at once. The launcher comes straight from ModelsModule on each injection.
   */
  private DevicesFragment injectDevicesFragment(DevicesFragment instance) {
    DevicesFragment_MembersInjector.injectDevicesCollection(instance, providesDevicesCollectionProvider.get());
    DevicesFragment_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    DevicesFragment_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    DevicesFragment_MembersInjector.injectUserApi(instance, providesAccountApiProvider.get());
    DevicesFragment_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    DevicesFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    DevicesFragment_MembersInjector.injectLauncher(instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    DevicesFragment_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * User info gets storage, user id, launcher and lock manager, plus its own user-preferences
   * repository instance.
   */
  private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
    UserInfoFragment_MembersInjector.injectStorage(instance, providesUserInfoStorageProvider.get());
    UserInfoFragment_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    UserInfoFragment_MembersInjector.injectLauncher(instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    UserInfoFragment_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    UserInfoFragment_MembersInjector.injectUserPreferencesRepository(instance, getUserPreferencesRepositoryContract());
    return instance;
  }

  private DeviceDetailsFragment injectDeviceDetailsFragment(DeviceDetailsFragment instance) {
    DeviceDetailsFragment_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    DeviceDetailsFragment_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    return instance;
  }

  private RememberBackupsPasswordDialog injectRememberBackupsPasswordDialog(
      RememberBackupsPasswordDialog instance) {
    RememberBackupsPasswordDialog_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  private ValidateFingerprintDialog injectValidateFingerprintDialog(
      ValidateFingerprintDialog instance) {
    ValidateFingerprintDialog_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    return instance;
  }

  /**
   * Each AuthyToken receives the shared clock through the AbstractToken injector and the shared
   * OTP generator. It also gets Lazy wrappers for the apps API and device id, each resolved only
   * on that token's first get(). The context is fetched directly from AndroidModule rather than
   * through a stored provider.
   */
  private AuthyToken injectAuthyToken(AuthyToken instance) {
    AbstractToken_MembersInjector.injectClock(instance, providesClockProvider.get());
    AuthyToken_MembersInjector.injectOtpGenerator(instance, providesOtpGeneratorProvider.get());
    AuthyToken_MembersInjector.injectAppsApi(instance, DoubleCheck.lazy(providesAppsApiProvider));
    AuthyToken_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    AuthyToken_MembersInjector.injectContext(instance, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
    return instance;
  }

  /**
   * Authenticator tokens share the clock with Authy tokens. They also receive the memoized OTP
   * provider and token decryptor, so every token uses the same decryptor.
   */
  private AuthenticatorToken injectAuthenticatorToken(AuthenticatorToken instance) {
    AbstractToken_MembersInjector.injectClock(instance, providesClockProvider.get());
    AuthenticatorToken_MembersInjector.injectContext(instance, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
    AuthenticatorToken_MembersInjector.injectOtpProv(instance, providesOtpProvProvider.get());
    AuthenticatorToken_MembersInjector.injectDecryptor(instance, providesTokenDecryptorProvider.get());
    return instance;
  }

  /**
   * Fills a DevicesCollection with the shared devices API, user and device id providers, devices
   * storage and event bus. Device id is resolved eagerly here, unlike the Lazy used by tokens
   * collections and tokens.
   */
  private DevicesCollection injectDevicesCollection(DevicesCollection instance) {
    DevicesCollection_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    DevicesCollection_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    DevicesCollection_MembersInjector.injectDeviceIdProvider(instance, providesDeviceIdProvider.get());
    DevicesCollection_MembersInjector.injectDevicesStorage(instance, providesDevicesStorageProvider.get());
    DevicesCollection_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Apps API, device id, bridge and analytics controller are injected as Lazy. The bridge provider
   * is built from the tokens collection provider, and AnalyticsControllerImpl takes the tokens
   * collection lazily. Deferring them keeps filling the collection from requesting objects that
   * depend on it. The transaction manager and OneTouch account collection are resolved
   * immediately, and backup key enrollment is new on each call.
   */
  private TokensCollection injectTokensCollection(TokensCollection instance) {
    TokensCollection_MembersInjector.injectAppsApi(instance, DoubleCheck.lazy(providesAppsApiProvider));
    TokensCollection_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    TokensCollection_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    TokensCollection_MembersInjector.injectPasswordTimestampProvider(instance, providesPasswordTimeStampStorageProvider.get());
    TokensCollection_MembersInjector.injectTokensStorage(instance, providesTokensStorageProvider.get());
    TokensCollection_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    TokensCollection_MembersInjector.injectAuthyTokenFactory(instance, providesAuthyTokensFactoryProvider.get());
    TokensCollection_MembersInjector.injectComparator(instance, providesComparatorProvider.get());
    TokensCollection_MembersInjector.injectTxManager(instance, providesTransactionManagerProvider.get());
    TokensCollection_MembersInjector.injectOneTouchAccountCollection(instance, providesOneTouchAccountCollectionProvider.get());
    TokensCollection_MembersInjector.injectOtBridge(instance, DoubleCheck.lazy(providesOTBridgeProvider));
    TokensCollection_MembersInjector.injectAnalyticsController(instance, DoubleCheck.lazy(provAnalyticsControllerProvider));
    TokensCollection_MembersInjector.injectBackupKeyEnrollment(instance, getBackupKeyEnrollment());
    return instance;
  }

  /**
   * Authenticator asset sync uses the apps API eagerly and shares the tokens collection and tokens
   * config with AuthySyncTask and AuthenticatorAssetData.
   */
  private SyncAuthenticatorAssetsTask injectSyncAuthenticatorAssetsTask(
      SyncAuthenticatorAssetsTask instance) {
    SyncAuthenticatorAssetsTask_MembersInjector.injectAppsApi(instance, providesAppsApiProvider.get());
    SyncAuthenticatorAssetsTask_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    SyncAuthenticatorAssetsTask_MembersInjector.injectTokensConfig(instance, providesTokensConfigProvider.get());
    return instance;
  }

  /**
   * Asset data reads the shared assets manager and a new user-preferences repository.
   */
  private AuthyAssetData injectAuthyAssetData(AuthyAssetData instance) {
    AuthyAssetData_MembersInjector.injectAssetManager(instance, providesAssetsManagerProvider.get());
    AuthyAssetData_MembersInjector.injectUserPreferences(instance, getUserPreferencesRepositoryContract());
    return instance;
  }

  private AuthenticatorAssetData injectAuthenticatorAssetData(AuthenticatorAssetData instance) {
    AuthenticatorAssetData_MembersInjector.injectAssetManager(instance, providesAssetsManagerProvider.get());
    AuthenticatorAssetData_MembersInjector.injectTokensConfig(instance, providesTokensConfigProvider.get());
    return instance;
  }

  /**
   * Badges need only the shared tokens collection.
   */
  private BadgeSpec injectBadgeSpec(BadgeSpec instance) {
    BadgeSpec_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    return instance;
  }

  /**
   * The empty-list view holder gets a launcher from ModelsModule, a new intent helper and the
   * shared analytics controller.
   */
  private NoAccountsViewHolder injectNoAccountsViewHolder(NoAccountsViewHolder instance) {
    NoAccountsViewHolder_MembersInjector.injectActivityLauncher(instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    NoAccountsViewHolder_MembersInjector.injectIntentHelper(instance, getIntentHelper());
    NoAccountsViewHolder_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  private SyncAssetsTask injectSyncAssetsTask(SyncAssetsTask instance) {
    SyncAssetsTask_MembersInjector.injectAssetsManager(instance, providesAssetsManagerProvider.get());
    SyncAssetsTask_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    return instance;
  }

  /**
   * The sync, devices API and device id are Lazy, so a task that never uses them does not create
   * them. The backup pieces (timestamp provider, backup manager and a new key enrollment) are
   * resolved immediately.
   */
  private AuthySyncTask injectAuthySyncTask(AuthySyncTask instance) {
    AuthySyncTask_MembersInjector.injectSyncApi(instance, DoubleCheck.lazy(providesSyncApiProvider));
    AuthySyncTask_MembersInjector.injectDevicesApi(instance, DoubleCheck.lazy(providesDevicesApiProvider));
    AuthySyncTask_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    AuthySyncTask_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    AuthySyncTask_MembersInjector.injectPasswordTimeStampProvider(instance, providesPasswordTimeStampStorageProvider.get());
    AuthySyncTask_MembersInjector.injectTokensConfig(instance, providesTokensConfigProvider.get());
    AuthySyncTask_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    AuthySyncTask_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    AuthySyncTask_MembersInjector.injectBackupKeyEnrollment(instance, getBackupKeyEnrollment());
    return instance;
  }

  /**
   * Approval-request fetching shares the transaction manager, bridge and bus with
   * FetchTransactionsService.
   */
  private FetchApprovalRequestsTask injectFetchApprovalRequestsTask(
      FetchApprovalRequestsTask instance) {
    FetchApprovalRequestsTask_MembersInjector.injectTxManager(instance, providesTransactionManagerProvider.get());
    FetchApprovalRequestsTask_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    FetchApprovalRequestsTask_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private TransactionsAdapter injectTransactionsAdapter(TransactionsAdapter instance) {
    TransactionsAdapter_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    return instance;
  }

  /**
   * All fields except the data-provider factory come from memoized providers. The factory comes
   * straight from ModelsModule each time, so each registration process gets whatever that module
   * method returns on this call.
   */
  private RegistrationProcess injectRegistrationProcess(RegistrationProcess instance) {
    RegistrationProcess_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    RegistrationProcess_MembersInjector.injectRegistrationStateStorage(instance, providesRegistrationStateProvider.get());
    RegistrationProcess_MembersInjector.injectVerificationManager(instance, provideVerificationManagerProvider.get());
    RegistrationProcess_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    RegistrationProcess_MembersInjector.injectRegistrationApi(instance, providesRegistrationApiProvider.get());
    RegistrationProcess_MembersInjector.injectAuthyDataProviderFactory(instance, ModelsModule_ProvidesAuthyDataProviderFactoryFactory.providesAuthyDataProviderFactory(modelsModule));
    return instance;
  }

  /**
   * The assets API is Lazy, so an assets manager that never syncs does not trigger the API
   * container.
   */
  private AuthyAssetsManager injectAuthyAssetsManager(AuthyAssetsManager instance) {
    AuthyAssetsManager_MembersInjector.injectAssetsApi(instance, DoubleCheck.lazy(providesAssetsApiProvider));
    return instance;
  }

  /**
   * Every field is a Lazy, so injecting the controller builds none of its twelve dependencies
   * until each is first used. Most wrapped providers are memoized, so those Lazies return
   * component-wide singletons. The fingerprint-helper and notification-helper providers are not
   * memoized, so those two Lazies each create a private instance on first use.
   */
  private AnalyticsControllerImpl injectAnalyticsControllerImpl(AnalyticsControllerImpl instance) {
    AnalyticsControllerImpl_MembersInjector.injectTokensCollection(instance, DoubleCheck.lazy(providesTokensCollectionProvider));
    AnalyticsControllerImpl_MembersInjector.injectUserIdProvider(instance, DoubleCheck.lazy(providesUserIdProvider));
    AnalyticsControllerImpl_MembersInjector.injectUserInfoStorage(instance, DoubleCheck.lazy(providesUserInfoStorageProvider));
    AnalyticsControllerImpl_MembersInjector.injectDevicesCollection(instance, DoubleCheck.lazy(providesDevicesCollectionProvider));
    AnalyticsControllerImpl_MembersInjector.injectMasterApp(instance, DoubleCheck.lazy(provideMasterAppProvider));
    AnalyticsControllerImpl_MembersInjector.injectUsersApi(instance, DoubleCheck.lazy(providesAccountApiProvider));
    AnalyticsControllerImpl_MembersInjector.injectAnalyticsManager(instance, DoubleCheck.lazy(provAnalyticsManagerProvider));
    AnalyticsControllerImpl_MembersInjector.injectBackupManager(instance, DoubleCheck.lazy(providesAuthenticatorPasswordManagerProvider));
    AnalyticsControllerImpl_MembersInjector.injectAnalyticsTokenManager(instance, DoubleCheck.lazy(provAnalyticsTokenManagerProvider));
    AnalyticsControllerImpl_MembersInjector.injectFingerprintHelper(instance, DoubleCheck.lazy(providesFingerprintHelperProvider));
    AnalyticsControllerImpl_MembersInjector.injectDeviceInfoProvider(instance, DoubleCheck.lazy(provideDeviceInfoProvider));
    AnalyticsControllerImpl_MembersInjector.injectNotificationHelper(instance, DoubleCheck.lazy(notificationHelperProvider));
    return instance;
  }

  /**
   * Backup manager, data version storage, encrypted storage, secret-key and key-pair managers,
   * base-API-level storage and the migration are resolved immediately. Only the analytics
   * controller is Lazy. The migration received here was built over the same key-pair manager and
   * encrypted storage that are injected alongside it.
   */
  private AuthyDataProvider.Factory injectFactory(AuthyDataProvider.Factory instance) {
    AuthyDataProvider_Factory_MembersInjector.injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectAuthyDataVersionStorage(instance, provideAuthyDataVersionStorageProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectEncryptedStorage(instance, provideEncryptedStorageProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectSecretKeyManager(instance, provideSecretKeyManagerProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectKeyPairManager(instance, provideKeyPairManagerProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectBaseApiLevelStorage(instance, provideBaseApiLevelStorageProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectEncryptedStorageMigration(instance, provideEncryptedStorageMigrationProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectAnalyticsController(instance, DoubleCheck.lazy(provAnalyticsControllerProvider));
    return instance;
  }

  /**
   * Link buttons and badge views each receive only the shared analytics controller.
   */
  private LinkButton injectLinkButton(LinkButton instance) {
    LinkButton_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  private BadgeView injectBadgeView(BadgeView instance) {
    BadgeView_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * These seven inject overloads have empty bodies. Calling them for AuthyTokensFactory,
   * MasterTokenChecker, AlertMessageHandler, RegistrationRule, TokensStorage, TransactionsTab or
   * AuthyWidgetService sets no fields.
   */
  @Override
  public void inject(AuthyTokensFactory instance) {
  }

  @Override
  public void inject(MasterTokenChecker masterTokenCheckerParam) {
  }

  @Override
  public void inject(AlertMessageHandler alertMessageHandlerParam) {
  }

  @Override
  public void inject(RegistrationRule rulesParam) {
  }

  @Override
  public void inject(TokensStorage instance) {
  }

  @Override
  public void inject(TransactionsTab tabParam) {
  }

  @Override
  public void inject(AuthyWidgetService instance) {
  }

  /**
   * Collects the modules before construction. Each setter rejects null with checkNotNull and
   * returns the builder for chaining. A later call for the same module replaces the earlier value.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private BusModule busModule;

    private ModelsModule modelsModule;

    private ApiModule apiModule;

    private TokensModule tokensModule;

    private GsonModule gsonModule;

    private PushAuthenticationModule pushAuthenticationModule;

    private ConfigModule configModule;

    private DispatcherModule dispatcherModule;

    private AnalyticsModule analyticsModule;

    private SecurityModule securityModule;

    private UserModule userModule;

    private Builder() {
    }

    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder busModule(BusModule busModule) {
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    public Builder modelsModule(ModelsModule modelsModule) {
      this.modelsModule = Preconditions.checkNotNull(modelsModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder tokensModule(TokensModule tokensModule) {
      this.tokensModule = Preconditions.checkNotNull(tokensModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder pushAuthenticationModule(PushAuthenticationModule pushAuthenticationModule) {
      this.pushAuthenticationModule = Preconditions.checkNotNull(pushAuthenticationModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      this.dispatcherModule = Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder securityModule(SecurityModule securityModule) {
      this.securityModule = Preconditions.checkNotNull(securityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Only AndroidModule is required; checkBuilderRequirement throws when it is missing. Every
     * other module left unset is replaced by a new default, so builder().androidModule(m).build()
     * yields eleven default modules. A second build() creates a separate component with its own
     * singletons, reusing the module objects now stored in this builder.
     */
    public DiComponent build() {
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (modelsModule == null) {
        this.modelsModule = new ModelsModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (tokensModule == null) {
        this.tokensModule = new TokensModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (pushAuthenticationModule == null) {
        this.pushAuthenticationModule = new PushAuthenticationModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (securityModule == null) {
        this.securityModule = new SecurityModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      return new DaggerDiComponent(androidModule, busModule, modelsModule, apiModule, tokensModule, gsonModule, pushAuthenticationModule, configModule, dispatcherModule, analyticsModule, securityModule, userModule);
    }
  }

  /**
   * Child component for the QR scan screen. Its CamModule and AuthyAppsModule belong to this child
   * instance. The chain from repository to interactor to presenter is rebuilt on each inject. A
   * network data source (apps API, user id, device id, tokens collection, network helper) is
   * paired with a local source over the same collection.
   */
  private final class ScanComponentImpl implements ScanComponent {
    private final ScanModule scanModule;

    private final CamModule camModule = new CamModule();

    private final AuthyAppsModule authyAppsModule = new AuthyAppsModule();

    private ScanComponentImpl(ScanModule scanModuleParam) {
      this.scanModule = scanModuleParam;
    }

    private AuthyAppsNetworkDataSource getAuthyAppsNetworkDataSource() {
      return new AuthyAppsNetworkDataSource(providesAppsApiProvider.get(), providesUserIdProvider.get(), providesDeviceIdProvider.get(), providesTokensCollectionProvider.get(), getNetworkConnectionHelper());
    }

    private AuthyAppsLocalDataSource getAuthyAppsLocalDataSource() {
      return AuthyAppsModule_ProvidesAppsLocalDataSourceFactory.providesAppsLocalDataSource(authyAppsModule, providesTokensCollectionProvider.get());
    }

    private AuthyAppsRepository getAuthyAppsRepository() {
      // The repository combines both sources with the context and the background dispatcher. Each
      // call builds both sources again.
      return new AuthyAppsRepository(getAuthyAppsNetworkDataSource(), getAuthyAppsLocalDataSource(), AndroidModule_ProvidesContextFactory.providesContext(androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
    }

    private AuthyAppsRepositoryContract getAuthyAppsRepositoryContract() {
      return AuthyAppsModule_ProvidesRepositoryFactory.providesRepository(authyAppsModule, getAuthyAppsRepository());
    }

    private ScanInteractor getScanInteractor() {
      // The interactor pairs the repository with new otpauth and JWT mappers and the main
      // dispatcher. The repository itself received the background dispatcher.
      return new ScanInteractor(getAuthyAppsRepositoryContract(), new OtpAuthPayloadMapper(), new AuthyAppJWTMapper(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule));
    }

    private ScanContracts.Interactor getInteractor() {
      return ScanModule_ProvidesInteractorFactory.providesInteractor(scanModule, getScanInteractor());
    }

    private ScanContracts.Router getRouter() {
      return ScanModule_ProvidesRouterFactory.providesRouter(scanModule, getIntentHelper());
    }

    /**
     * The presenter gets the interactor and router produced through ScanModule, plus the shared
     * analytics controller. The router wraps a new intent helper from the parent.
     */
    private ScanPresenter getScanPresenter() {
      return ScanModule_ProvidesPresenterFactory.providesPresenter(scanModule, getInteractor(), getRouter(), provAnalyticsControllerProvider.get());
    }

    @Override
    public void inject(ScanActivity instance) {
      injectScanActivity(instance);
    }

    /**
     * The permissions helper and QR scanner come from this child's own CamModule on each
     * injection.
     */
    private ScanActivity injectScanActivity(ScanActivity instance) {
      ScanActivity_MembersInjector.injectPermissionsHelper(instance, CamModule_ProvidesPermissionsHelperFactory.providesPermissionsHelper(camModule));
      ScanActivity_MembersInjector.injectScanPresenter(instance, getScanPresenter());
      ScanActivity_MembersInjector.injectQrScanner(instance, CamModule_ProvidesQRScannerFactory.providesQRScanner(camModule));
      return instance;
    }
  }

  /**
   * Child component for the decrypt-accounts screen. It holds its own AuthenticatorAppsModule and
   * builds the local source, network source and repository over the parent's memoized tokens
   * collection, backup manager and timestamp storage.
   */
  private final class DecryptComponentImpl implements DecryptComponent {
    private final DecryptModule decryptModule;

    private final AuthenticatorAppsModule authenticatorAppsModule = new AuthenticatorAppsModule();

    private DecryptComponentImpl(DecryptModule decryptModuleParam) {
      this.decryptModule = decryptModuleParam;
    }

    private AuthenticatorAppsLocalDataSource getAuthenticatorAppsLocalDataSource() {
      return new AuthenticatorAppsLocalDataSource(providesTokensCollectionProvider.get(), AndroidModule_ProvidesContextFactory.providesContext(androidModule), providesAuthenticatorPasswordManagerProvider.get(), providesPasswordTimeStampStorageProvider.get());
    }

    private AuthenticatorAppsNetworkDataSource getAuthenticatorAppsNetworkDataSource() {
      return new AuthenticatorAppsNetworkDataSource(providesAuthenticatorPasswordManagerProvider.get(), providesTokensCollectionProvider.get());
    }

    private AuthenticatorAppsRepository getAuthenticatorAppsRepository() {
      return new AuthenticatorAppsRepository(getAuthenticatorAppsLocalDataSource(), getAuthenticatorAppsNetworkDataSource(), providesPasswordTimeStampStorageProvider.get(), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
    }

    private AuthenticatorAppsRepositoryContract getAuthenticatorAppsRepositoryContract() {
      return AuthenticatorAppsModule_ProvidesRepositoryFactory.providesRepository(authenticatorAppsModule, getAuthenticatorAppsRepository());
    }

    private DecryptInteractor getDecryptInteractor() {
      // The interactor reaches back to the parent's getBackupKeyEnrollment, so each decrypt
      // presenter gets its own enrollment. It also receives the shared backup manager and the main
      // dispatcher.
      return new DecryptInteractor(getAuthenticatorAppsRepositoryContract(), providesAuthenticatorPasswordManagerProvider.get(), getBackupKeyEnrollment(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule));
    }

    private DecryptInteractorContract getDecryptInteractorContract() {
      return DecryptModule_ProvidesInteractorFactory.providesInteractor(decryptModule, getDecryptInteractor());
    }

    private DecryptPresenter getDecryptPresenter() {
      // Unlike the scan presenters, this presenter receives no analytics controller, only the
      // interactor and the router from DecryptModule.
      return new DecryptPresenter(getDecryptInteractorContract(), DecryptModule_ProvidesRouterFactory.providesRouter(decryptModule));
    }

    @Override
    public void inject(DecryptAccountsActivity instance) {
      injectDecryptAccountsActivity(instance);
    }

    private DecryptAccountsActivity injectDecryptAccountsActivity(DecryptAccountsActivity instance) {
      DecryptAccountsActivity_MembersInjector.injectDecryptPresenter(instance, getDecryptPresenter());
      return instance;
    }
  }

  /**
   * Child component for scanning a transaction payload. It wraps a new string URI parser in a
   * payload mapper and an interactor, and uses no repository or network source. Its CamModule is
   * separate from the one in ScanComponentImpl.
   */
  private final class ScanTransactionPayloadComponentImpl implements ScanTransactionPayloadComponent {
    private final ScanTransactionPayloadModule scanTransactionPayloadModule;

    private final CamModule camModule = new CamModule();

    private ScanTransactionPayloadComponentImpl(
        ScanTransactionPayloadModule scanTransactionPayloadModuleParam) {
      this.scanTransactionPayloadModule = scanTransactionPayloadModuleParam;
    }

    private UriParser<String> getUriParserOfString() {
      return ScanTransactionPayloadModule_ProvidesUriParserFactory.providesUriParser(scanTransactionPayloadModule, new StringUriParser());
    }

    private TransactionPayloadMapper getTransactionPayloadMapper() {
      return new TransactionPayloadMapper(getUriParserOfString());
    }

    private ScanTransactionPayloadInteractor getScanTransactionPayloadInteractor() {
      return new ScanTransactionPayloadInteractor(getTransactionPayloadMapper());
    }

    private ScanTransactionPayloadContracts.Interactor getInteractor() {
      return ScanTransactionPayloadModule_ProvidesInteractorFactory.providesInteractor(scanTransactionPayloadModule, getScanTransactionPayloadInteractor());
    }

    private ScanTransactionPayloadContracts.Router getRouter() {
      return ScanTransactionPayloadModule_ProvidesRouterFactory.providesRouter(scanTransactionPayloadModule, getIntentHelper());
    }

    private ScanTransactionPayloadPresenter getScanTransactionPayloadPresenter() {
      return ScanTransactionPayloadModule_ProvidesPresenterFactory.providesPresenter(scanTransactionPayloadModule, getInteractor(), getRouter(), provAnalyticsControllerProvider.get());
    }

    @Override
    public void inject(ScanTransactionPayloadActivity instance) {
      injectScanTransactionPayloadActivity(instance);
    }

    private ScanTransactionPayloadActivity injectScanTransactionPayloadActivity(
        ScanTransactionPayloadActivity instance) {
      ScanTransactionPayloadActivity_MembersInjector.injectPermissionsHelper(instance, CamModule_ProvidesPermissionsHelperFactory.providesPermissionsHelper(camModule));
      ScanTransactionPayloadActivity_MembersInjector.injectScanTransactionPayloadPresenter(instance, getScanTransactionPayloadPresenter());
      ScanTransactionPayloadActivity_MembersInjector.injectQrScanner(instance, CamModule_ProvidesQRScannerFactory.providesQRScanner(camModule));
      return instance;
    }
  }

  /**
   * Builds the same authenticator-apps repository chain as DecryptComponentImpl, plus a config
   * repository. Its getConfigRepositoryContract and getConfigLoader shadow the parent's and
   * delegate to the parent's getConfigRepository and getConcreteConfigLoader.
   */
  private final class AddAuthenticatorComponentImpl implements AddAuthenticatorComponent {
    private final AddAuthenticatorModule addAuthenticatorModule;

    private final AuthenticatorAppsModule authenticatorAppsModule = new AuthenticatorAppsModule();

    private AddAuthenticatorComponentImpl(AddAuthenticatorModule addAuthenticatorModuleParam) {
      this.addAuthenticatorModule = addAuthenticatorModuleParam;
    }

    private AuthenticatorAppsLocalDataSource getAuthenticatorAppsLocalDataSource() {
      return new AuthenticatorAppsLocalDataSource(providesTokensCollectionProvider.get(), AndroidModule_ProvidesContextFactory.providesContext(androidModule), providesAuthenticatorPasswordManagerProvider.get(), providesPasswordTimeStampStorageProvider.get());
    }

    private AuthenticatorAppsNetworkDataSource getAuthenticatorAppsNetworkDataSource() {
      return new AuthenticatorAppsNetworkDataSource(providesAuthenticatorPasswordManagerProvider.get(), providesTokensCollectionProvider.get());
    }

    private AuthenticatorAppsRepository getAuthenticatorAppsRepository() {
      return new AuthenticatorAppsRepository(getAuthenticatorAppsLocalDataSource(), getAuthenticatorAppsNetworkDataSource(), providesPasswordTimeStampStorageProvider.get(), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
    }

    private AuthenticatorAppsRepositoryContract getAuthenticatorAppsRepositoryContract() {
      return AuthenticatorAppsModule_ProvidesRepositoryFactory.providesRepository(authenticatorAppsModule, getAuthenticatorAppsRepository());
    }

    private ConfigRepositoryContract getConfigRepositoryContract() {
      return ConfigModule_ProvidesConfigRepositoryFactory.providesConfigRepository(configModule, getConfigRepository());
    }

    private AddAuthenticatorInteractor getAddAuthenticatorInteractor() {
      // The interactor combines the authenticator repository, a new config repository, the main
      // dispatcher and a new otpauth mapper.
      return new AddAuthenticatorInteractor(getAuthenticatorAppsRepositoryContract(), getConfigRepositoryContract(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule), new OtpAuthPayloadMapper());
    }

    private AddAuthenticatorInteractorContract getAddAuthenticatorInteractorContract() {
      return AddAuthenticatorModule_ProvidesInteractorFactory.providesInteractor(addAuthenticatorModule, getAddAuthenticatorInteractor());
    }

    private ConfigLoader getConfigLoader() {
      return ConfigModule_ProvidesConfigLoaderFactory.providesConfigLoader(configModule, getConcreteConfigLoader());
    }

    private AddAuthenticatorPresenter getAddAuthenticatorPresenter() {
      // The presenter receives its own config loader. The activity receives another one from a
      // separate getConfigLoader call, so the two loaders hold separate cache objects.
      return new AddAuthenticatorPresenter(getAddAuthenticatorInteractorContract(), AddAuthenticatorModule_ProvidesRouterFactory.providesRouter(addAuthenticatorModule), provAnalyticsControllerProvider.get(), getConfigLoader());
    }

    @Override
    public void inject(AddAuthenticatorActivity instance) {
      injectAddAuthenticatorActivity(instance);
    }

    @Override
    public void inject(EditAuthenticatorActivity instance) {
      injectEditAuthenticatorActivity(instance);
    }

    /**
     * The add and edit screens are injected identically through the SetupAuthenticatorActivity
     * injector, each with a new presenter and config loader.
     */
    private AddAuthenticatorActivity injectAddAuthenticatorActivity(AddAuthenticatorActivity instance) {
      SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(instance, getAddAuthenticatorPresenter());
      SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, getConfigLoader());
      return instance;
    }

    private EditAuthenticatorActivity injectEditAuthenticatorActivity(
        EditAuthenticatorActivity instance) {
      SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(instance, getAddAuthenticatorPresenter());
      SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, getConfigLoader());
      return instance;
    }
  }

  /**
   * Child component for the transaction detail screen. It builds the same Authy-apps repository
   * chain as ScanComponentImpl, with its own AuthyAppsModule.
   */
  private final class ShowTransactionalOtpComponentImpl implements ShowTransactionalOtpComponent {
    private final ShowTransactionalOtpModule showTransactionalOtpModule;

    private final AuthyAppsModule authyAppsModule = new AuthyAppsModule();

    private ShowTransactionalOtpComponentImpl(
        ShowTransactionalOtpModule showTransactionalOtpModuleParam) {
      this.showTransactionalOtpModule = showTransactionalOtpModuleParam;
    }

    private AuthyAppsNetworkDataSource getAuthyAppsNetworkDataSource() {
      return new AuthyAppsNetworkDataSource(providesAppsApiProvider.get(), providesUserIdProvider.get(), providesDeviceIdProvider.get(), providesTokensCollectionProvider.get(), getNetworkConnectionHelper());
    }

    private AuthyAppsLocalDataSource getAuthyAppsLocalDataSource() {
      return AuthyAppsModule_ProvidesAppsLocalDataSourceFactory.providesAppsLocalDataSource(authyAppsModule, providesTokensCollectionProvider.get());
    }

    private AuthyAppsRepository getAuthyAppsRepository() {
      return new AuthyAppsRepository(getAuthyAppsNetworkDataSource(), getAuthyAppsLocalDataSource(), AndroidModule_ProvidesContextFactory.providesContext(androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
    }

    private AuthyAppsRepositoryContract getAuthyAppsRepositoryContract() {
      return AuthyAppsModule_ProvidesRepositoryFactory.providesRepository(authyAppsModule, getAuthyAppsRepository());
    }

    private ShowTransactionDetailInteractor getShowTransactionDetailInteractor() {
      // The interactor uses the parent's shared OTP generator, so transaction codes come from the
      // generator that Authy tokens also use. The HMAC message generator and HMAC generator are
      // created new per injection.
      return new ShowTransactionDetailInteractor(getAuthyAppsRepositoryContract(), providesOtpGeneratorProvider.get(), new TransactionPayloadHmacMessageGenerator(), new HmacGenerator());
    }

    private ShowTransactionDetailContracts.Interactor getInteractor() {
      return ShowTransactionalOtpModule_ProvidesInteractorFactory.providesInteractor(showTransactionalOtpModule, getShowTransactionDetailInteractor());
    }

    private ShowTransactionDetailPresenter getShowTransactionDetailPresenter() {
      // The presenter also receives a new payload decoder and the router from the module,
      // alongside the shared analytics controller.
      return ShowTransactionalOtpModule_ProvidesPresenterFactory.providesPresenter(showTransactionalOtpModule, getInteractor(), ShowTransactionalOtpModule_ProvidesRouterFactory.providesRouter(showTransactionalOtpModule), new TransactionPayloadDecoder(), provAnalyticsControllerProvider.get());
    }

    @Override
    public void inject(ShowTransactionDetailActivity instance) {
      injectShowTransactionDetailActivity(instance);
    }

    private ShowTransactionDetailActivity injectShowTransactionDetailActivity(
        ShowTransactionDetailActivity instance) {
      ShowTransactionDetailActivity_MembersInjector.injectTransactionDetailPayloadPresenter(instance, getShowTransactionDetailPresenter());
      return instance;
    }
  }

  /**
   * Smallest child component. It supplies LockManagerAdapter with a new fingerprint helper from
   * the parent and a count-down provider built with the main dispatcher.
   */
  private final class LockComponentImpl implements LockComponent {
    private final LockModule lockModule;

    private LockComponentImpl(LockModule lockModuleParam) {
      this.lockModule = lockModuleParam;
    }

    private ConcreteCountDownProvider getConcreteCountDownProvider() {
      return new ConcreteCountDownProvider(DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule));
    }

    private CountDownProvider getCountDownProvider() {
      return LockModule_ProvidesCountDownProviderFactory.providesCountDownProvider(lockModule, getConcreteCountDownProvider());
    }

    @Override
    public void inject(LockManagerAdapter instance) {
      injectLockManagerAdapter(instance);
    }

    /**
     * Both injected objects are rebuilt on each call. The adapter shares no count-down provider
     * with any other adapter.
     */
    private LockManagerAdapter injectLockManagerAdapter(LockManagerAdapter instance) {
      LockManagerAdapter_MembersInjector.injectFingerprintHelper(instance, getFingerprintHelper());
      LockManagerAdapter_MembersInjector.injectCountDownProvider(instance, getCountDownProvider());
      return instance;
    }
  }
}
