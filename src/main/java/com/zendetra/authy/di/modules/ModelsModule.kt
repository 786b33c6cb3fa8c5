/*
 * Dagger module that builds the app's models, storages, analytics, verification and crypto
 * objects, mostly from the application Context. Dagger calls these providers when resolving
 * injections, and providers with @Singleton run at most once per component. Several providers take
 * the outputs of others as parameters, so one instance is shared: the lock manager goes into the
 * token collection, and the key pair manager goes into both the secret key manager and the storage
 * migration. Most providers are open, so a subclass module can replace a single binding.
 */
package com.zendetra.authy.di.modules

import android.content.Context
import android.graphics.BitmapFactory
import com.zendetra.authy.Constants
import com.zendetra.authy.api.apis.DevicesApi
import com.zendetra.authy.api.apis.RegistrationApi
import com.zendetra.authy.lock.LockManager
import com.zendetra.authy.lock.LockManagerAdapter
import com.zendetra.authy.models.ActivityLauncher
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.AuthyTokensFactory
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.BackupManagerImpl
import com.zendetra.authy.models.DefTokensConfig
import com.zendetra.authy.models.DefaultActivityLauncher
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.JsonSerializerFactory
import com.zendetra.authy.models.LockStorageAdapter
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.MasterTokenDeviceIdProvider
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.RegistrationState
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl
import com.zendetra.authy.models.analytics.AnalyticsManager
import com.zendetra.authy.models.analytics.KinesisAnalyticsManager
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage
import com.zendetra.authy.models.events.EventBus
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.models.tokens.TokensComparator
import com.zendetra.authy.models.tokens.TokensConfig
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.models.verification.VerificationManager
import com.zendetra.authy.models.verification.VerificationTokenManager
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.storage.AuthyDataVersionStorage
import com.zendetra.authy.storage.BaseApiLevelStorage
import com.zendetra.authy.storage.ConcreteBaseApiLevelStorage
import com.zendetra.authy.storage.DefPasswordTimeStampProvider
import com.zendetra.authy.storage.DefTokensStorage
import com.zendetra.authy.storage.DevicesStorage
import com.zendetra.authy.storage.DevicesStorageImpl
import com.zendetra.authy.storage.JsonSerializerStorage
import com.zendetra.authy.storage.PushTokenStorage
import com.zendetra.authy.storage.SyncPasswordStorage
import com.zendetra.authy.storage.TokensStorage
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.util.Cryptography
import com.zendetra.authy.util.CryptographyHelper
import com.zendetra.authy.util.DeviceInfoProvider
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager
import com.google.gson.reflect.TypeToken
import com.twilio.verification.TwilioVerification
import dagger.Module
import dagger.Provides
import java.util.Comparator
import javax.inject.Singleton

/**
 * Installing this module also installs BusModule and ApiModule; the DevicesApi and RegistrationApi
 * parameters below are not provided in this class.
 */
@Module(includes = [(BusModule::class), (ApiModule::class)])
open class ModelsModule {
    /**
     * The same comparator class is also bound as Comparator<Token>. Each provider builds its own
     * instance and its own TokensPositionStorage, so the two injected objects are distinct.
     */
    @Singleton
    @Provides
    open fun providesTokensGridComparator(context: Context): TokensComparator = TokensComparator(TokensPositionStorage(context))

    /**
     * The PIN length is fixed here from Constants, so changing that constant changes what the lock
     * manager expects.
     */
    @Singleton
    @Provides
    open fun providesLockManager(context: Context): LockManager = LockManagerAdapter(context, LockStorageAdapter(context), Constants.Config.PROTECTION_PIN_LENGTH)

    @Singleton
    @Provides
    open fun providesComparator(context: Context): Comparator<Token> = TokensComparator(TokensPositionStorage(context))

    /**
     * Receives the singleton LockManager from providesLockManager. The event bus comes from the
     * static EventBus.get(), not from an injected parameter.
     */
    @Singleton
    @Provides
    open fun providesTokensCollection(context: Context, lockManager: LockManager): TokensCollection = TokensCollection(context, EventBus.get(), lockManager)

    @Singleton
    @Provides
    open fun providesAuthyTokensFactory(context: Context): AuthyTokensFactory = AuthyTokensFactory(context)

    /**
     * Unlike its neighbours this provider is not open, so a subclass module cannot override it.
     */
    @Singleton
    @Provides
    fun providesDevicesCollection(context: Context): DevicesCollection = DevicesCollection(context)

    @Singleton
    @Provides
    open fun providesUserIdProvider(context: Context): UserIdProvider = DefaultUserIdProvider(context)

    @Singleton
    @Provides
    open fun providesDeviceIdProvider(context: Context): DeviceIdProvider = MasterTokenDeviceIdProvider(context)

    @Singleton
    @Provides
    open fun providesUserInfoStorage(context: Context): UserInfoStorage = UserInfoStorage(context)

    @Singleton
    @Provides
    open fun providesPasswordTimeStampStorage(context: Context): PasswordTimestampProvider = DefPasswordTimeStampProvider(context)

    @Singleton
    @Provides
    open fun providesSyncPasswordStorage(context: Context): SyncPasswordStorage = SyncPasswordStorage(context)

    @Singleton
    @Provides
    open fun providesAppSettingsStorage(context: Context): AppSettingsStorage = AppSettingsStorage(context)

    @Singleton
    @Provides
    open fun providesDevicesStorage(context: Context): DevicesStorage = DevicesStorageImpl(context)

    @Singleton
    @Provides
    open fun providesTokensStorage(context: Context): TokensStorage = DefTokensStorage(context)

    @Singleton
    @Provides
    open fun providesAssetsManager(context: Context): AuthyAssetsManager = AuthyAssetsManager(context)

    /**
     * As a singleton, one mutable Options object is shared by every injection point, so a field
     * changed by one user is seen by all.
     */
    @Singleton
    @Provides
    open fun providesOptions(context: Context): BitmapFactory.Options = AuthyAssetsManager.getDefaultDecodeOptions(context)

    /**
     * Binds the BackupManager interface to BackupManagerImpl.
     */
    @Singleton
    @Provides
    open fun providesAuthenticatorPasswordManager(context: Context): BackupManager = BackupManagerImpl(context)

    @Singleton
    @Provides
    open fun providesTokensConfig(context: Context): TokensConfig = DefTokensConfig(context)

    /**
     * The controller comes from a static accessor; the singleton scope keeps the first returned
     * instance for the whole component.
     */
    @Singleton
    @Provides
    open fun provAnalyticsController(context: Context): AnalyticsController = AnalyticsControllerImpl.get(context)

    @Singleton
    @Provides
    open fun provAnalyticsManager(context: Context): AnalyticsManager {
        val serializer = JsonSerializerFactory.get()
        // getDir creates the private directory if it is absent, so the analytics manager always
        // gets an existing folder to write its data into.
        val dir = context.getDir("com.zendetra.storage.instrumentation_data", Context.MODE_PRIVATE)
        return KinesisAnalyticsManager(serializer, dir)
    }

    /**
     * Combines the storage from provAnalyticsTokenStorage with DevicesApi, which comes from
     * outside this class.
     */
    @Singleton
    @Provides
    open fun provAnalyticsTokenManager(analyticsTokenStorage: AuthenticationLogTokenStorage, devicesApi: DevicesApi): AuthenticationLogTokenManager =
        AuthenticationLogTokenManager(analyticsTokenStorage, devicesApi)

    @Singleton
    @Provides
    open fun provAnalyticsTokenStorage(context: Context): AuthenticationLogTokenStorage = AuthenticationLogTokenStorage(context)

    /**
     * Returns the process-wide MasterApp instance, so the graph and direct callers of getInstance
     * see the same object.
     */
    @Singleton
    @Provides
    open fun provideMasterApp(): MasterApp = MasterApp.getInstance()

    /**
     * The anonymous TypeToken keeps the generic type for Gson. The storage key is
     * RegistrationState's fully qualified class name, so renaming or moving that class changes the
     * key and earlier saved state is no longer found.
     */
    @Singleton
    @Provides
    open fun providesRegistrationState(context: Context): JsonSerializerStorage<RegistrationState> = JsonSerializerStorage(context, object : TypeToken<RegistrationState>() {}, RegistrationState::class.java.name)

    @Singleton
    @Provides
    open fun provideTwilioVerification(context: Context): TwilioVerification = TwilioVerification(context)

    /**
     * Receives the singleton VerificationTokenManager from the provider below, and the same
     * RegistrationApi instance that it uses.
     */
    @Singleton
    @Provides
    open fun provideVerificationManager(twilioVerify: TwilioVerification, verificationTokenManager: VerificationTokenManager, registrationApi: RegistrationApi): VerificationManager =
            VerificationManager(twilioVerify, verificationTokenManager, registrationApi)

    @Singleton
    @Provides
    open fun provideVerificationTokenManager(registrationApi: RegistrationApi): VerificationTokenManager = VerificationTokenManager(registrationApi)

    /**
     * Not scoped, so every injection gets a new DefaultActivityLauncher.
     */
    @Provides
    open fun providesActivityLauncher(): ActivityLauncher = DefaultActivityLauncher()

    @Singleton
    @Provides
    open fun provideAuthyDataVersionStorage(context: Context): AuthyDataVersionStorage {
        // The preference file name is what locates the stored data version, so it must stay
        // unchanged for existing installs to read it back.
        val sp = context.getSharedPreferences("com.zendetra.authy.authy_data_version", Context.MODE_PRIVATE)
        return AuthyDataVersionStorage(sp)
    }

    @Singleton
    @Provides
    open fun provideEncryptedStorage(context: Context): EncryptedStorage {
        // The encrypted values live in this preference file, and the storage migration below is
        // given this same instance.
        val sp = context.getSharedPreferences("com.zendetra.authy.secret_key", Context.MODE_PRIVATE)
        return EncryptedStorage(sp)
    }

    /**
     * Built on the singleton KeyPairManager from provideKeyPairManager, which is the same one
     * passed to the migration.
     */
    @Singleton
    @Provides
    open fun provideSecretKeyManager(context: Context, keyPairManager: KeyPairManager): SecretKeyManager =
            SecretKeyManager.Builder().build(context, keyPairManager)

    @Singleton
    @Provides
    open fun provideKeyPairManager(context: Context): KeyPairManager = KeyPairManager.Builder.create(context)

    @Singleton
    @Provides
    open fun provideBaseApiLevelStorage(context: Context): BaseApiLevelStorage {
        // Kept in its own preference file, separate from the encrypted storage it describes.
        val sp = context.getSharedPreferences("com.zendetra.authy.storage.base_api_level", Context.MODE_PRIVATE)
        return ConcreteBaseApiLevelStorage(sp)
    }

    /**
     * Gets the same singleton base API level storage, encrypted storage, key pair manager and
     * analytics controller used elsewhere in the graph.
     */
    @Singleton
    @Provides
    open fun provideEncryptedStorageMigration(
            baseApiLevelStorage: BaseApiLevelStorage,
            encryptedStorage: EncryptedStorage,
            keyPairManager: KeyPairManager,
            analyticsController: AnalyticsController
    ): EncryptedStorageMigration =
            EncryptedStorageMigration(baseApiLevelStorage, encryptedStorage, keyPairManager, analyticsController)

    @Singleton
    @Provides
    open fun provideDeviceInfoProvider(context: Context): DeviceInfoProvider = DeviceInfoProvider(context)

    /**
     * The return type is inferred, so Dagger binds the concrete PushTokenStorage class.
     */
    @Singleton
    @Provides
    open fun providePushTokenStorage(context: Context) = PushTokenStorage(context)

    /**
     * Unscoped, so each injection gets a fresh Factory.
     */
    @Provides
    open fun providesAuthyDataProviderFactory(): AuthyDataProvider.Factory = AuthyDataProvider.Factory()

    /**
     * CryptographyHelper is a Kotlin object, so every injection receives that single object even
     * though the binding is unscoped.
     */
    @Provides
    open fun providesCryptography(): Cryptography = CryptographyHelper

    /**
     * Links OneTouchAccountCollection, which is not provided in this class, with the singleton
     * TokensCollection.
     */
    @Singleton
    @Provides
    open fun providesOTBridge(oneTouchAccountCollection: OneTouchAccountCollection, tokensCollection: TokensCollection): OTBridge =
            OTBridge(oneTouchAccountCollection, tokensCollection)
}
