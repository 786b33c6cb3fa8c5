/*
 * Adapts PushAuthenticationModule.providesOneTouch to Dagger's Factory. get takes one Context and
 * one OkHttpClient from the stored providers and hands them, with the module, to the static
 * helper, which null-checks the module's result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.onetouch.OneTouch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PushAuthenticationModule_ProvidesOneTouchFactory implements Factory<OneTouch> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PushAuthenticationModule_ProvidesOneTouchFactory(PushAuthenticationModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OneTouch get() {
    // Each call reaches providesOneTouch, which sets up a new Retrofit client and OneTouch, so
    // repeated get calls yield separate instances.
    return providesOneTouch(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static PushAuthenticationModule_ProvidesOneTouchFactory create(
      PushAuthenticationModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PushAuthenticationModule_ProvidesOneTouchFactory(module, contextProvider, okHttpClientProvider);
  }

  /**
   * A null OneTouch from the module raises NullPointerException carrying the message below.
   */
  public static OneTouch providesOneTouch(PushAuthenticationModule instance, Context context,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.providesOneTouch(context, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
