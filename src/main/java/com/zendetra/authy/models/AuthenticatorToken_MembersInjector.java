/*
 * Supplies an AuthenticatorToken's collaborators: the clock declared on AbstractToken, the
 * context, the OTP generator and the seed decryptor. injectMembers sets the inherited clock first,
 * then the token's own fields. getOtp reads the clock and otpProv, encrypt and decrypt use the
 * decryptor, and getAssetData passes the context on. These fields are transient, so a token
 * rebuilt from a serialized form has them null until it is injected again.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorToken_MembersInjector implements MembersInjector<AuthenticatorToken> {
  private final Provider<AbstractToken.Clock> clockProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OtpProv> otpProvProvider;

  private final Provider<AuthenticatorToken.TokenDecryptor> decryptorProvider;

  public AuthenticatorToken_MembersInjector(Provider<AbstractToken.Clock> clockProvider, Provider<Context> contextProvider, Provider<OtpProv> otpProvProvider, Provider<AuthenticatorToken.TokenDecryptor> decryptorProvider) {
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.otpProvProvider = otpProvProvider;
    this.decryptorProvider = decryptorProvider;
  }

  public static MembersInjector<AuthenticatorToken> create(Provider<AbstractToken.Clock> clockProvider, Provider<Context> contextProvider, Provider<OtpProv> otpProvProvider, Provider<AuthenticatorToken.TokenDecryptor> decryptorProvider) {
    return new AuthenticatorToken_MembersInjector(clockProvider, contextProvider, otpProvProvider, decryptorProvider);
  }

  @Override
  public void injectMembers(AuthenticatorToken instance) {
    // The clock field lives on AbstractToken in another package, so that class's own injector sets
    // it.
    com.zendetra.authy.models.tokens.AbstractToken_MembersInjector.injectClock(instance, clockProvider.get());
    injectContext(instance, contextProvider.get());
    injectOtpProv(instance, otpProvProvider.get());
    injectDecryptor(instance, decryptorProvider.get());
  }

  public static void injectContext(AuthenticatorToken instance, Context context) {
    instance.context = context;
  }

  public static void injectOtpProv(AuthenticatorToken instance, OtpProv otpProv) {
    instance.otpProv = otpProv;
  }

  /**
   * Both encrypt and decrypt go through this decryptor, so what it is bound to decides the stored
   * seed format.
   */
  public static void injectDecryptor(AuthenticatorToken instance, AuthenticatorToken.TokenDecryptor decryptor) {
    instance.decryptor = decryptor;
  }
}
