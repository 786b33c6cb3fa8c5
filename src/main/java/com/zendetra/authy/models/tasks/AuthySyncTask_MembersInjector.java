/*
 * Dependency injector for AuthySyncTask that holds one provider per injected field and copies
 * values into the task's package-private fields. injectMembers fills all nine fields in one pass:
 * three through DoubleCheck.lazy wrappers and six from an immediate provider get. The static
 * inject methods do the individual assignments and can set one field at a time.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthySyncTask_MembersInjector implements MembersInjector<AuthySyncTask> {
  private final Provider<SyncApi> syncApiProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<PasswordTimestampProvider> passwordTimeStampProvider;

  private final Provider<TokensConfig> tokensConfigProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  public AuthySyncTask_MembersInjector(Provider<SyncApi> syncApiProvider,
      Provider<DevicesApi> devicesApiProvider, Provider<DeviceIdProvider> deviceIdProviderProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimeStampProvider,
      Provider<TokensConfig> tokensConfigProvider, Provider<BackupManager> backupManagerProvider,
      Provider<Bus> busProvider, Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    // The constructor only stores the providers; nothing is created until injectMembers runs.
    this.syncApiProvider = syncApiProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.userIdProvider = userIdProvider;
    this.passwordTimeStampProvider = passwordTimeStampProvider;
    this.tokensConfigProvider = tokensConfigProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.busProvider = busProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AuthySyncTask> create(Provider<SyncApi> syncApiProvider,
      Provider<DevicesApi> devicesApiProvider, Provider<DeviceIdProvider> deviceIdProviderProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimeStampProvider,
      Provider<TokensConfig> tokensConfigProvider, Provider<BackupManager> backupManagerProvider,
      Provider<Bus> busProvider, Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    return new AuthySyncTask_MembersInjector(
        syncApiProvider,
        devicesApiProvider,
        deviceIdProviderProvider,
        userIdProvider,
        passwordTimeStampProvider,
        tokensConfigProvider,
        backupManagerProvider,
        busProvider,
        backupKeyEnrollmentProvider);
  }

  @Override
  public void injectMembers(AuthySyncTask instance) {
    // DoubleCheck.lazy defers the provider's get until the task first calls get on the Lazy, then
    // returns that same instance on later calls. The sync API, devices API and device id provider
    // are therefore built only if run reaches them.
    injectSyncApi(instance, DoubleCheck.lazy(syncApiProvider));
    injectDevicesApi(instance, DoubleCheck.lazy(devicesApiProvider));
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProviderProvider));
    // The remaining six are resolved now, so each is created or looked up at injection even if run
    // later returns early from its throttle.
    injectUserIdProvider(instance, userIdProvider.get());
    injectPasswordTimeStampProvider(instance, passwordTimeStampProvider.get());
    injectTokensConfig(instance, tokensConfigProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    // A fresh get per injection; whether the bus is shared across tasks depends on the provider's
    // scope.
    injectBus(instance, busProvider.get());
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
  }

  /**
   * Each setter writes one field directly, which requires this class to be in the same package as
   * the task.
   */
  public static void injectSyncApi(AuthySyncTask instance, Lazy<SyncApi> syncApi) {
    instance.syncApi = syncApi;
  }

  public static void injectDevicesApi(AuthySyncTask instance, Lazy<DevicesApi> devicesApi) {
    instance.devicesApi = devicesApi;
  }

  public static void injectDeviceIdProvider(AuthySyncTask instance, Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectUserIdProvider(AuthySyncTask instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectPasswordTimeStampProvider(AuthySyncTask instance,
      PasswordTimestampProvider passwordTimeStampProvider) {
    instance.passwordTimeStampProvider = passwordTimeStampProvider;
  }

  public static void injectTokensConfig(AuthySyncTask instance, TokensConfig tokensConfig) {
    instance.tokensConfig = tokensConfig;
  }

  public static void injectBackupManager(AuthySyncTask instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectBus(AuthySyncTask instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectBackupKeyEnrollment(AuthySyncTask instance,
      BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }
}
