/*
 * Fills the three @Inject fields of OpenTokenFilterActivity. injectMembers takes one value from
 * each held provider and assigns it through the matching static setter, in the order token
 * collection, master app, intent helper. The setters write the activity's package-private fields
 * directly, which Java allows only from the same package, and they can also be called without an
 * injector instance.
 */
package com.zendetra.authy.activities.registration;

import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.IntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenTokenFilterActivity_MembersInjector implements MembersInjector<OpenTokenFilterActivity> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<MasterApp> masterAppProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  public OpenTokenFilterActivity_MembersInjector(Provider<TokensCollection> tokensCollectionProvider,
      Provider<MasterApp> masterAppProvider, Provider<IntentHelper> intentHelperProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.masterAppProvider = masterAppProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers see only injectMembers and not the
   * constructor.
   */
  public static MembersInjector<OpenTokenFilterActivity> create(
      Provider<TokensCollection> tokensCollectionProvider, Provider<MasterApp> masterAppProvider,
      Provider<IntentHelper> intentHelperProvider) {
    return new OpenTokenFilterActivity_MembersInjector(tokensCollectionProvider, masterAppProvider, intentHelperProvider);
  }

  @Override
  public void injectMembers(OpenTokenFilterActivity instance) {
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectMasterApp(instance, masterAppProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  public static void injectTokensCollection(OpenTokenFilterActivity instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectMasterApp(OpenTokenFilterActivity instance, MasterApp masterApp) {
    instance.masterApp = masterApp;
  }

  public static void injectIntentHelper(OpenTokenFilterActivity instance,
      IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
