/*
 * Application-wide Dagger component that builds an object graph from the listed modules and scopes
 * @Singleton bindings to one instance per component. Framework-created objects such as activities,
 * fragments, services, receivers, views and model classes are not built by Dagger. Each of them
 * calls the matching inject overload on itself to have its @Inject members filled. The plus
 * operators create child components that add a feature module to the bindings here. The component
 * also exposes the collected lifecycle callback set for registration elsewhere.
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.Authy
import com.zendetra.authy.activities.ChangePinActivity
import com.zendetra.authy.activities.ConfirmNewDeviceActivity
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.activities.PinActivity
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.activities.UnlockWidgetActivity
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity
import com.zendetra.authy.activities.registration.RegistrationActivity
import com.zendetra.authy.activities.settings.AccountsFragment
import com.zendetra.authy.activities.settings.ChangeEmailActivity
import com.zendetra.authy.activities.settings.ChangePhoneActivity
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity
import com.zendetra.authy.activities.settings.DeviceDetailsFragment
import com.zendetra.authy.activities.settings.DevicesFragment
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.activities.settings.UserInfoFragment
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorComponent
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptComponent
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule
import com.zendetra.authy.apps.config.di.ConfigModule
import com.zendetra.authy.lock.di.LockComponent
import com.zendetra.authy.lock.di.LockModule
import com.zendetra.authy.models.AuthenticatorAssetData
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.AuthyAssetData
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.AuthyTokensFactory
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.MasterTokenChecker
import com.zendetra.authy.models.RegistrationProcess
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl
import com.zendetra.authy.models.badges.BadgeSpec
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.push.AddDeviceMatcher
import com.zendetra.authy.models.push.FetchApprovalRequestsTask
import com.zendetra.authy.models.push.messaging.AlertMessageHandler
import com.zendetra.authy.models.routingRules.RegistrationRule
import com.zendetra.authy.models.tasks.AuthySyncTask
import com.zendetra.authy.models.tasks.SyncAssetsTask
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.receivers.PushNotificationReceiver
import com.zendetra.authy.scan.di.ScanComponent
import com.zendetra.authy.scan.di.ScanModule
import com.zendetra.authy.services.FetchTransactionsService
import com.zendetra.authy.services.FirebasePushNotificationService
import com.zendetra.authy.services.OneTouchRegistrationService
import com.zendetra.authy.services.SyncAssetService
import com.zendetra.authy.services.TimeSyncService
import com.zendetra.authy.services.TokensSyncService
import com.zendetra.authy.storage.TokensStorage
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadComponent
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpComponent
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule
import com.zendetra.authy.ui.adapters.TransactionsAdapter
import com.zendetra.authy.ui.common.LinkButton
import com.zendetra.authy.ui.dialogs.BadgeView
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog
import com.zendetra.authy.ui.dialogs.ValidateFingerprintDialog
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder
import com.zendetra.authy.user.di.UserModule
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.widget.AuthyWidgetProvider
import com.zendetra.authy.widget.AuthyWidgetService

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            AndroidModule::class,
            BusModule::class,
            ModelsModule::class,
            TokensModule::class,
            ApiModule::class,
            GsonModule::class,
            PushAuthenticationModule::class,
            ConfigModule::class,
            AnalyticsModule::class,
            SecurityModule::class,
            UserModule::class
        ]
)
interface DiComponent {

    fun activityLifecycleCallbacks(): Set<ActivityLifecycleCallbacks>

    /**
     * Injects the application object itself. Members are filled only when this is called, so code
     * that reads them earlier sees them unset.
     */
    fun inject(app: Authy)

    //region Activities
    fun inject(activity: ChangePinActivity)
    /**
     * Activities are created by Android, so each one calls its own overload, typically from
     * onCreate, as BaseActivity does through inject(). The overloads are chosen by static type, so
     * a subclass without its own overload gets only the fields declared on the listed class.
     */
    fun inject(activity: ConfirmNewDeviceActivity)
    fun inject(activity: InitializationActivity)
    fun inject(activity: PinActivity)
    fun inject(activity: TokensActivity)
    fun inject(activity: UnlockWidgetActivity)
    fun inject(activity: ChangeBackupPasswordActivity)
    fun inject(activity: TransactionShowActivity)
    fun inject(activity: TransactionsListActivity)
    fun inject(activity: OpenTokenFilterActivity)
    fun inject(activity: PinRegistrationFilterActivity)
    fun inject(activity: RegistrationActivity)
    /**
     * Fragments use the same members-injection path as activities, so their injected fields are
     * unset until this is called.
     */
    fun inject(fragment: AccountsFragment)
    fun inject(activity: ChangeEmailActivity)
    fun inject(activity: ChangePhoneActivity)
    fun inject(activity: ConfirmChangePhoneActivity)
    fun inject(fragment: DeviceDetailsFragment)
    fun inject(fragment: DevicesFragment)
    fun inject(activity: ProtectionPinConfigActivity)
    fun inject(activity: SettingsActivity)
    fun inject(fragment: UserInfoFragment)
    //endregion Activities

    //region Models
    fun inject(model: AuthenticatorAssetData)
    /**
     * Model and task classes listed here are constructed outside Dagger and inject themselves
     * afterwards. A field read before the call is still unset.
     */
    fun inject(model: AuthenticatorToken)
    fun inject(model: AuthyAssetData)
    fun inject(factory: AuthyDataProvider.Factory)
    fun inject(factory: AuthyTokensFactory)
    fun inject(model: DevicesCollection)
    fun inject(model: MasterTokenChecker)
    fun inject(model: RegistrationProcess)
    fun inject(model: AnalyticsControllerImpl)
    fun inject(model: BadgeSpec)
    fun inject(model: AuthyToken)
    fun inject(model: AddDeviceMatcher)
    fun inject(model: FetchApprovalRequestsTask)
    fun inject(model: AlertMessageHandler)
    fun inject(model: RegistrationRule)
    fun inject(model: AuthySyncTask)
    fun inject(model: SyncAssetsTask)
    fun inject(model: SyncAuthenticatorAssetsTask)
    fun inject(model: TokensCollection)
    //endregion Models

    //region Services
    fun inject(receiver: PushNotificationReceiver)
    /**
     * Receivers and services are instantiated by the Android framework, so they request injection
     * here rather than receiving constructor arguments.
     */
    fun inject(service: FetchTransactionsService)
    fun inject(service: FirebasePushNotificationService)
    fun inject(service: OneTouchRegistrationService)
    fun inject(service: SyncAssetService)
    fun inject(service: TimeSyncService)
    fun inject(service: TokensSyncService)
    /**
     * TokensStorage is injected on an existing instance, the same way as the services above.
     */
    fun inject(storage: TokensStorage)
    //endregion Services

    //region Views
    fun inject(view: TransactionsAdapter)
    /**
     * Views, adapters, view holders and dialogs are inflated or constructed by UI code, then
     * filled with dependencies through these overloads.
     */
    fun inject(view: LinkButton)
    fun inject(view: BadgeView)
    fun inject(view: RememberBackupsPasswordDialog)
    fun inject(view: ValidateFingerprintDialog)
    fun inject(view: TransactionsTab)
    fun inject(view: NoAccountsViewHolder)
    //endregion Views


    //region Others
    fun inject(instance: AuthyAssetsManager)
    /**
     * The widget provider, service and the service's nested remote-views factory each need a
     * separate overload, because injecting one instance does not inject the others.
     */
    fun inject(instance: AuthyWidgetProvider)
    /**
     * Only the nested factory instance is injected here. Its enclosing AuthyWidgetService relies
     * on its own overload below.
     */
    fun inject(factory: AuthyWidgetService.AppRemoteViewsServiceFactory)
    fun inject(instance: AuthyWidgetService)

    //endregion Others

    //region SubComponents
    operator fun plus(module: ScanModule): ScanComponent
    /**
     * Each plus operator creates a subcomponent from a module instance, so callers can write
     * component + ScanModule(...). The child component sees all parent bindings, including
     * singletons, and adds the bindings from its own module.
     */
    operator fun plus(module: AddAuthenticatorModule): AddAuthenticatorComponent
    operator fun plus(module: DecryptModule): DecryptComponent
    operator fun plus(module: LockModule): LockComponent
    /**
     * Subcomponents for the transactional OTP payload scan and display screens, built the same way
     * with their own module instances.
     */
    operator fun plus(module: ScanTransactionPayloadModule): ScanTransactionPayloadComponent
    operator fun plus(module: ShowTransactionalOtpModule): ShowTransactionalOtpComponent
    //endregion SubComponents

}
