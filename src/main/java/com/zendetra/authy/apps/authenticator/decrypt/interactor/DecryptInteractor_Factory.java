/*
 * Builds DecryptInteractor objects for Dagger from four dependencies: a repository, a backup
 * manager, a backup key enrollment and a coroutine dispatcher. The constructor and create only
 * store the providers, so no dependency is resolved until get() runs. Each get() call asks all
 * four providers again and passes their results to newInstance, which calls the DecryptInteractor
 * constructor.
 */
package com.zendetra.authy.apps.authenticator.decrypt.interactor;

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.util.BackupKeyEnrollment;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DecryptInteractor_Factory implements Factory<DecryptInteractor> {
  private final Provider<AuthenticatorAppsRepositoryContract> repositoryProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  /**
   * Dispatcher handed to the interactor as mainDispatcher; which thread it runs work on is decided
   * by whatever binds this provider, not here.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public DecryptInteractor_Factory(Provider<AuthenticatorAppsRepositoryContract> repositoryProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DecryptInteractor get() {
    // Providers are read in the order of the DecryptInteractor constructor parameters; if one of
    // them throws, the remaining providers are not called and no interactor is created.
    return newInstance(repositoryProvider.get(), backupManagerProvider.get(), backupKeyEnrollmentProvider.get(), mainDispatcherProvider.get());
  }

  public static DecryptInteractor_Factory create(
      Provider<AuthenticatorAppsRepositoryContract> repositoryProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new DecryptInteractor_Factory(repositoryProvider, backupManagerProvider, backupKeyEnrollmentProvider, mainDispatcherProvider);
  }

  /**
   * Lets code that already holds the four dependencies build an interactor directly, without going
   * through providers.
   */
  public static DecryptInteractor newInstance(AuthenticatorAppsRepositoryContract repository,
      BackupManager backupManager, BackupKeyEnrollment backupKeyEnrollment,
      CoroutineDispatcher mainDispatcher) {
    return new DecryptInteractor(repository, backupManager, backupKeyEnrollment, mainDispatcher);
  }
}
