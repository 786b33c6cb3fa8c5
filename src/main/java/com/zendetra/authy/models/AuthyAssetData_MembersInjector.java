/*
 * Fills an AuthyAssetData's assets manager, declared on AssetData, and its user preferences from
 * Dagger providers; each provider is asked again on every injectMembers call. Until the assets
 * manager is set, the inherited image getters return null.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthyAssetData_MembersInjector implements MembersInjector<AuthyAssetData> {
  private final Provider<AuthyAssetsManager> assetManagerProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesProvider;

  public AuthyAssetData_MembersInjector(Provider<AuthyAssetsManager> assetManagerProvider, Provider<UserPreferencesRepositoryContract> userPreferencesProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<AuthyAssetData> create(Provider<AuthyAssetsManager> assetManagerProvider, Provider<UserPreferencesRepositoryContract> userPreferencesProvider) {
    return new AuthyAssetData_MembersInjector(assetManagerProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(AuthyAssetData instance) {
    injectAssetManager(instance, assetManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectAssetManager(AuthyAssetData instance, AuthyAssetsManager assetManager) {
    // Sets AssetData's package-private field, reachable here because both classes share the
    // package.
    instance.assetManager = assetManager;
  }

  public static void injectUserPreferences(AuthyAssetData instance, UserPreferencesRepositoryContract userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
