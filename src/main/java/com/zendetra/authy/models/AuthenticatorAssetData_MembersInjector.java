/*
 * Fills an AuthenticatorAssetData's assets manager, declared on AssetData, and its tokens config
 * from Dagger providers, asking each provider again on every injectMembers call. Once it has run,
 * the inherited image getters look images up instead of returning null.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorAssetData_MembersInjector implements MembersInjector<AuthenticatorAssetData> {
  private final Provider<AuthyAssetsManager> assetManagerProvider;

  private final Provider<TokensConfig> tokensConfigProvider;

  public AuthenticatorAssetData_MembersInjector(Provider<AuthyAssetsManager> assetManagerProvider, Provider<TokensConfig> tokensConfigProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.tokensConfigProvider = tokensConfigProvider;
  }

  public static MembersInjector<AuthenticatorAssetData> create(Provider<AuthyAssetsManager> assetManagerProvider, Provider<TokensConfig> tokensConfigProvider) {
    return new AuthenticatorAssetData_MembersInjector(assetManagerProvider, tokensConfigProvider);
  }

  @Override
  public void injectMembers(AuthenticatorAssetData instance) {
    injectAssetManager(instance, assetManagerProvider.get());
    injectTokensConfig(instance, tokensConfigProvider.get());
  }

  public static void injectAssetManager(AuthenticatorAssetData instance, AuthyAssetsManager assetManager) {
    // Writes the field AssetData declares; this compiles only because both classes share the
    // package and the field is package-private.
    instance.assetManager = assetManager;
  }

  public static void injectTokensConfig(AuthenticatorAssetData instance, TokensConfig tokensConfig) {
    instance.tokensConfig = tokensConfig;
  }
}
