/*
 * Adapts TokensModule.providesOtpGenerator to Dagger's Factory. With no inputs it keeps only the
 * module, and get routes through the static helper, which calls the module and passes the
 * generator through Preconditions.checkNotNull.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.otp.OtpGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensModule_ProvidesOtpGeneratorFactory implements Factory<OtpGenerator> {
  private final TokensModule module;

  public TokensModule_ProvidesOtpGeneratorFactory(TokensModule module) {
    this.module = module;
  }

  @Override
  public OtpGenerator get() {
    // Every call builds a new OtpGenerator; the @Singleton scope is applied outside this class.
    return providesOtpGenerator(module);
  }

  public static TokensModule_ProvidesOtpGeneratorFactory create(TokensModule module) {
    return new TokensModule_ProvidesOtpGeneratorFactory(module);
  }

  public static OtpGenerator providesOtpGenerator(TokensModule instance) {
    return Preconditions.checkNotNull(instance.providesOtpGenerator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
