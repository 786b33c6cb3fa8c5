/*
 * Supplies TransactionManager by resolving five dependencies and handing them together to
 * PushAuthenticationModule.providesTransactionManager. The five are a Context, the Otto Bus, the
 * OneTouchAccountCollection, a DeviceIdProvider and a OneTouch. The constructor and create only
 * store the module and the providers, so no dependency is touched until get() runs. get() then
 * forwards to the static method, which is also the standalone entry point, so both paths perform
 * the same null check.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.onetouch.OneTouch;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PushAuthenticationModule's TransactionManager binding. It holds providers
 * only and builds a new TransactionManagerImpl on each get().
 */
public final class PushAuthenticationModule_ProvidesTransactionManagerFactory implements Factory<TransactionManager> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  /**
   * Named after the type it supplies: get() on it yields a DeviceIdProvider object, not a device
   * id.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<OneTouch> oneTouchProvider;

  /**
   * Stores references only; a provider that would fail does so later, at the first get(), not
   * here.
   */
  public PushAuthenticationModule_ProvidesTransactionManagerFactory(PushAuthenticationModule module,
      Provider<Context> contextProvider, Provider<Bus> busProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<OneTouch> oneTouchProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.oneTouchProvider = oneTouchProvider;
  }

  @Override
  public TransactionManager get() {
    // Java evaluates arguments left to right, so dependencies are resolved in this order: Context,
    // Bus, collection, device id, OneTouch.
    return providesTransactionManager(module, contextProvider.get(), busProvider.get(), oneTouchAccountCollectionProvider.get(), deviceIdProvider.get(), oneTouchProvider.get());
  }

  /**
   * Takes the same arguments as the constructor in the same order. The five Provider types differ,
   * so a swapped pair does not compile, but a null provider would only fail when get() calls it.
   */
  public static PushAuthenticationModule_ProvidesTransactionManagerFactory create(
      PushAuthenticationModule module, Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<OneTouch> oneTouchProvider) {
    return new PushAuthenticationModule_ProvidesTransactionManagerFactory(module, contextProvider, busProvider, oneTouchAccountCollectionProvider, deviceIdProvider, oneTouchProvider);
  }

  /**
   * Static path used by components. A null from the module method raises NullPointerException with
   * the message below.
   */
  public static TransactionManager providesTransactionManager(PushAuthenticationModule instance,
      Context context, Bus bus, OneTouchAccountCollection oneTouchAccountCollection,
      DeviceIdProvider deviceIdProvider, OneTouch oneTouch) {
    return Preconditions.checkNotNull(instance.providesTransactionManager(context, bus, oneTouchAccountCollection, deviceIdProvider, oneTouch),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
