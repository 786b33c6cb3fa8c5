package com.zendetra.authy.transactionalOtp.show.di;

import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowTransactionalOtpModule_ProvidesRouterFactory implements Factory<ShowTransactionDetailContracts.Router> {
  private final ShowTransactionalOtpModule module;

  public ShowTransactionalOtpModule_ProvidesRouterFactory(ShowTransactionalOtpModule module) {
    this.module = module;
  }

  @Override
  public ShowTransactionDetailContracts.Router get() {
    return providesRouter(module);
  }

  public static ShowTransactionalOtpModule_ProvidesRouterFactory create(ShowTransactionalOtpModule module) {
    return new ShowTransactionalOtpModule_ProvidesRouterFactory(module);
  }

  public static ShowTransactionDetailContracts.Router providesRouter(ShowTransactionalOtpModule instance) {
    return Preconditions.checkNotNull(instance.providesRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
