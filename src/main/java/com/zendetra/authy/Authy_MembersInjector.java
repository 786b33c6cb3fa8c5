/*
 * Dagger members injector for the application class: it holds a provider and copies one preference
 * repository into the package-private userPreferences field. onCreate reaches it through
 * diComponent.inject(this).
 */
package com.zendetra.authy;

import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Authy_MembersInjector implements MembersInjector<Authy> {
  private final Provider<UserPreferencesRepositoryContract> userPreferencesProvider;

  public Authy_MembersInjector(Provider<UserPreferencesRepositoryContract> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<Authy> create(Provider<UserPreferencesRepositoryContract> userPreferencesProvider) {
    return new Authy_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(Authy instance) {
    // Each injection asks the provider again, so whether instances are shared depends on how the
    // provider is scoped.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(Authy instance, UserPreferencesRepositoryContract userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
