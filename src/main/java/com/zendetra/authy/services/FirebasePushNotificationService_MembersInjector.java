/*
 * Dagger members injector for FirebasePushNotificationService. Each injectMembers call asks the
 * provider for a FirebaseManager and assigns it to the service's firebaseManager field.
 */
package com.zendetra.authy.services;

import com.zendetra.authy.util.FirebaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebasePushNotificationService_MembersInjector implements MembersInjector<FirebasePushNotificationService> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  public FirebasePushNotificationService_MembersInjector(Provider<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector type.
   */
  public static MembersInjector<FirebasePushNotificationService> create(Provider<FirebaseManager> firebaseManagerProvider) {
    return new FirebasePushNotificationService_MembersInjector(firebaseManagerProvider);
  }

  @Override
  public void injectMembers(FirebasePushNotificationService instance) {
    injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  /**
   * A direct assignment, so the service's field must be visible in this package.
   */
  public static void injectFirebaseManager(FirebasePushNotificationService instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }
}
