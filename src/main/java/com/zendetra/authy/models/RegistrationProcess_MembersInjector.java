/*
 * Sets the six @Inject fields of a RegistrationProcess from one Provider per field. It assigns the
 * package-private fields directly, which works because it sits in the same package. injectMembers
 * asks each provider for a value right away, with no Lazy wrapping, so every dependency exists by
 * the time the constructor goes on. That order matters, because the constructor reads
 * registrationStateStorage right after its inject call. Any of the six static inject methods can
 * set one field alone.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.storage.JsonSerializerStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationProcess_MembersInjector implements MembersInjector<RegistrationProcess> {
  /**
   * Providers are kept, not values. Each injectMembers call asks them again, so whether
   * RegistrationProcess instances share a dependency depends only on the provider.
   */
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<JsonSerializerStorage<RegistrationState>> registrationStateStorageProvider;

  private final Provider<VerificationManager> verificationManagerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<RegistrationApi> registrationApiProvider;

  private final Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider;

  /**
   * The parameters come in the same order as the fields. create() passes them through unchanged.
   */
  public RegistrationProcess_MembersInjector(Provider<UserIdProvider> userIdStorageProvider, Provider<JsonSerializerStorage<RegistrationState>> registrationStateStorageProvider, Provider<VerificationManager> verificationManagerProvider, Provider<LockManager> lockManagerProvider, Provider<RegistrationApi> registrationApiProvider, Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.registrationStateStorageProvider = registrationStateStorageProvider;
    this.verificationManagerProvider = verificationManagerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.registrationApiProvider = registrationApiProvider;
    this.authyDataProviderFactoryProvider = authyDataProviderFactoryProvider;
  }

  /**
   * A static factory that does nothing besides calling the constructor.
   */
  public static MembersInjector<RegistrationProcess> create(Provider<UserIdProvider> userIdStorageProvider, Provider<JsonSerializerStorage<RegistrationState>> registrationStateStorageProvider, Provider<VerificationManager> verificationManagerProvider, Provider<LockManager> lockManagerProvider, Provider<RegistrationApi> registrationApiProvider, Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider) {
    return new RegistrationProcess_MembersInjector(userIdStorageProvider, registrationStateStorageProvider, verificationManagerProvider, lockManagerProvider, registrationApiProvider, authyDataProviderFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationProcess instance) {
    // Each provider's get() runs once per call, in field order. A provider that throws leaves the
    // later fields unset.
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectRegistrationStateStorage(instance, registrationStateStorageProvider.get());
    injectVerificationManager(instance, verificationManagerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectRegistrationApi(instance, registrationApiProvider.get());
    injectAuthyDataProviderFactory(instance, authyDataProviderFactoryProvider.get());
  }

  /**
   * Each of these sets one field, with no check for null.
   */
  public static void injectUserIdStorage(RegistrationProcess instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectRegistrationStateStorage(RegistrationProcess instance, JsonSerializerStorage<RegistrationState> registrationStateStorage) {
    instance.registrationStateStorage = registrationStateStorage;
  }

  public static void injectVerificationManager(RegistrationProcess instance, VerificationManager verificationManager) {
    instance.verificationManager = verificationManager;
  }

  public static void injectLockManager(RegistrationProcess instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectRegistrationApi(RegistrationProcess instance, RegistrationApi registrationApi) {
    instance.registrationApi = registrationApi;
  }

  public static void injectAuthyDataProviderFactory(RegistrationProcess instance, AuthyDataProvider.Factory authyDataProviderFactory) {
    instance.authyDataProviderFactory = authyDataProviderFactory;
  }
}
