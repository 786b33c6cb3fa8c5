/*
 * Dagger's members injector for AbstractToken, which sets the token's clock from a provider each
 * time injectMembers runs. Because that field is transient, a token read back from storage needs
 * this again before it can compute codes.
 */
package com.zendetra.authy.models.tokens;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractToken_MembersInjector implements MembersInjector<AbstractToken> {
  private final Provider<AbstractToken.Clock> clockProvider;

  public AbstractToken_MembersInjector(Provider<AbstractToken.Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static MembersInjector<AbstractToken> create(Provider<AbstractToken.Clock> clockProvider) {
    return new AbstractToken_MembersInjector(clockProvider);
  }

  @Override
  public void injectMembers(AbstractToken instance) {
    injectClock(instance, clockProvider.get());
  }

  public static void injectClock(AbstractToken instance, AbstractToken.Clock clock) {
    instance.clock = clock;
  }
}
