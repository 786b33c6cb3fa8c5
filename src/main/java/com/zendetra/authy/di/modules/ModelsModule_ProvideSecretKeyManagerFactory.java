/*
 * Supplies a SecretKeyManager that the ModelsModule builds from a Context and a KeyPairManager,
 * both fetched from their Providers at each get() call. The KeyPairManager provider can be a
 * ModelsModule_ProvideKeyPairManagerFactory, in which case one get() also builds a KeyPairManager
 * from a Context through that factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideSecretKeyManagerFactory implements Factory<SecretKeyManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<KeyPairManager> keyPairManagerProvider;

  public ModelsModule_ProvideSecretKeyManagerFactory(ModelsModule module,
      Provider<Context> contextProvider, Provider<KeyPairManager> keyPairManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyPairManagerProvider = keyPairManagerProvider;
  }

  @Override
  public SecretKeyManager get() {
    // The Context provider is called before the KeyPairManager provider, as Java evaluates
    // arguments left to right; if either throws, the module is never called.
    return provideSecretKeyManager(module, contextProvider.get(), keyPairManagerProvider.get());
  }

  public static ModelsModule_ProvideSecretKeyManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider, Provider<KeyPairManager> keyPairManagerProvider) {
    return new ModelsModule_ProvideSecretKeyManagerFactory(module, contextProvider, keyPairManagerProvider);
  }

  public static SecretKeyManager provideSecretKeyManager(ModelsModule instance, Context context,
      KeyPairManager keyPairManager) {
    return Preconditions.checkNotNull(instance.provideSecretKeyManager(context, keyPairManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
