/*
 * Adapts TokensModule.providesClock to Dagger's Factory. With no inputs it stores only the module,
 * and get calls the static helper, which asks the module for the clock and null-checks it.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.tokens.AbstractToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensModule_ProvidesClockFactory implements Factory<AbstractToken.Clock> {
  private final TokensModule module;

  public TokensModule_ProvidesClockFactory(TokensModule module) {
    this.module = module;
  }

  @Override
  public AbstractToken.Clock get() {
    return providesClock(module);
  }

  public static TokensModule_ProvidesClockFactory create(TokensModule module) {
    return new TokensModule_ProvidesClockFactory(module);
  }

  public static AbstractToken.Clock providesClock(TokensModule instance) {
    // A null clock raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesClock(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
