/*
 * Adapts TokensModule.providesTokenDecryptor to Dagger's Factory, exposing the TokenDecryptor
 * interface type. It keeps only the module, and get calls the static helper, which asks the module
 * for a decryptor and null-checks it.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.AuthenticatorToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensModule_ProvidesTokenDecryptorFactory implements Factory<AuthenticatorToken.TokenDecryptor> {
  private final TokensModule module;

  public TokensModule_ProvidesTokenDecryptorFactory(TokensModule module) {
    this.module = module;
  }

  @Override
  public AuthenticatorToken.TokenDecryptor get() {
    return providesTokenDecryptor(module);
  }

  public static TokensModule_ProvidesTokenDecryptorFactory create(TokensModule module) {
    return new TokensModule_ProvidesTokenDecryptorFactory(module);
  }

  /**
   * This is static so a caller holding the module can get a decryptor without a factory instance;
   * a null result raises NullPointerException.
   */
  public static AuthenticatorToken.TokenDecryptor providesTokenDecryptor(TokensModule instance) {
    return Preconditions.checkNotNull(instance.providesTokenDecryptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
