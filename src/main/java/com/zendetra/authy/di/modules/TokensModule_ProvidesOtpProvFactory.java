/*
 * Adapts TokensModule.providesOtpProv to Dagger's Factory. It stores only the module, and get
 * delegates to the static helper, which calls the module and null-checks the OtpProv it returns.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.otp.OtpProv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensModule_ProvidesOtpProvFactory implements Factory<OtpProv> {
  private final TokensModule module;

  public TokensModule_ProvidesOtpProvFactory(TokensModule module) {
    this.module = module;
  }

  @Override
  public OtpProv get() {
    return providesOtpProv(module);
  }

  public static TokensModule_ProvidesOtpProvFactory create(TokensModule module) {
    return new TokensModule_ProvidesOtpProvFactory(module);
  }

  public static OtpProv providesOtpProv(TokensModule instance) {
    // A null from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesOtpProv(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
