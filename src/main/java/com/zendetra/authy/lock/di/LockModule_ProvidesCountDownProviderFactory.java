/*
 * Serves each CountDownProvider request by getting a ConcreteCountDownProvider from its provider
 * and passing it through LockModule's binding method, which returns it unchanged. Nothing is
 * cached here, so every get call asks the concrete provider again. The static methods let a
 * component call the binding without a factory instance.
 */
package com.zendetra.authy.lock.di;

import com.zendetra.authy.lock.ConcreteCountDownProvider;
import com.zendetra.authy.lock.CountDownProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LockModule_ProvidesCountDownProviderFactory implements Factory<CountDownProvider> {
  private final LockModule module;

  private final Provider<ConcreteCountDownProvider> countDownProviderProvider;

  public LockModule_ProvidesCountDownProviderFactory(LockModule module, Provider<ConcreteCountDownProvider> countDownProviderProvider) {
    this.module = module;
    this.countDownProviderProvider = countDownProviderProvider;
  }

  @Override
  public CountDownProvider get() {
    return providesCountDownProvider(module, countDownProviderProvider.get());
  }

  public static LockModule_ProvidesCountDownProviderFactory create(LockModule module, Provider<ConcreteCountDownProvider> countDownProviderProvider) {
    return new LockModule_ProvidesCountDownProviderFactory(module, countDownProviderProvider);
  }

  public static CountDownProvider providesCountDownProvider(LockModule instance, ConcreteCountDownProvider countDownProvider) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.providesCountDownProvider(countDownProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
