/*
 * Fills the five injected fields of a UserInfoFragment under Dagger's MembersInjector contract.
 * One Provider per field is stored at construction or by create. injectMembers asks each Provider
 * for a value and passes it to the matching static inject method, which assigns the fragment's
 * non-private field directly. The static methods can also set one field on their own, with no
 * injector instance needed.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  private final Provider<UserInfoStorage> storageProvider;

  private final Provider<UserIdProvider> userIdProviderProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider;

  public UserInfoFragment_MembersInjector(Provider<UserInfoStorage> storageProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<ActivityLauncher> launcherProvider, Provider<LockManager> lockManagerProvider, Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider) {
    this.storageProvider = storageProvider;
    this.userIdProviderProvider = userIdProviderProvider;
    this.launcherProvider = launcherProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static MembersInjector<UserInfoFragment> create(Provider<UserInfoStorage> storageProvider, Provider<UserIdProvider> userIdProviderProvider, Provider<ActivityLauncher> launcherProvider, Provider<LockManager> lockManagerProvider, Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider) {
    return new UserInfoFragment_MembersInjector(storageProvider, userIdProviderProvider, launcherProvider, lockManagerProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Values are fetched on every call, in field order: storage, user id, launcher, lock manager,
   * preferences. Calling it again on the same fragment overwrites all five with whatever the
   * Providers now return.
   */
  @Override
  public void injectMembers(UserInfoFragment instance) {
    injectStorage(instance, storageProvider.get());
    injectUserIdProvider(instance, userIdProviderProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
  }

  /**
   * Each static setter writes its field with no checks, so a null argument is stored as is.
   */
  public static void injectStorage(UserInfoFragment instance, UserInfoStorage storage) {
    instance.storage = storage;
  }

  public static void injectUserIdProvider(UserInfoFragment instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectLauncher(UserInfoFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  public static void injectLockManager(UserInfoFragment instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  /**
   * The fragment reads this field in onCreateView for the dark-mode switch, so it must be set
   * before the view is created.
   */
  public static void injectUserPreferencesRepository(UserInfoFragment instance, UserPreferencesRepositoryContract userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }
}
