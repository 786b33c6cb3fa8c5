/*
 * Supplies a KeyPairManager that the ModelsModule builds from a Context taken from its Provider on
 * each get() call.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so an instance can serve as the KeyPairManager provider of
 * the secret key manager and encrypted storage migration factories.
 */
public final class ModelsModule_ProvideKeyPairManagerFactory implements Factory<KeyPairManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideKeyPairManagerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyPairManager get() {
    return provideKeyPairManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvideKeyPairManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideKeyPairManagerFactory(module, contextProvider);
  }

  public static KeyPairManager provideKeyPairManager(ModelsModule instance, Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideKeyPairManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
