/*
 * Supplies AuthenticatorAppsLocalDataSource objects for Dagger from providers of a
 * TokensCollection, an Android Context, a BackupManager and a PasswordTimestampProvider. create
 * stores the four providers. get resolves each one at call time and forwards the values to
 * newInstance, which passes them straight to the data source constructor. Each get call therefore
 * builds a new data source, even when the providers hand back the same underlying objects.
 */
package com.zendetra.authy.apps.authenticator.datasource;

import android.content.Context;

import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorAppsLocalDataSource_Factory implements Factory<AuthenticatorAppsLocalDataSource> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  public AuthenticatorAppsLocalDataSource_Factory(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<Context> contextProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.contextProvider = contextProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
  }

  @Override
  public AuthenticatorAppsLocalDataSource get() {
    // Arguments go in the order tokens collection, context, backup manager, timestamp provider,
    // matching the constructor. All four parameter types differ, so the compiler would reject a
    // swapped pair.
    return newInstance(
        tokensCollectionProvider.get(), contextProvider.get(), backupManagerProvider.get(), timeStampStorageProvider.get());
  }

  public static AuthenticatorAppsLocalDataSource_Factory create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<Context> contextProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider) {
    return new AuthenticatorAppsLocalDataSource_Factory(
        tokensCollectionProvider, contextProvider, backupManagerProvider, timeStampStorageProvider);
  }

  public static AuthenticatorAppsLocalDataSource newInstance(
      TokensCollection tokensCollection,
      Context context,
      BackupManager backupManager,
      PasswordTimestampProvider timeStampStorage) {
    return new AuthenticatorAppsLocalDataSource(tokensCollection, context, backupManager, timeStampStorage);
  }
}
