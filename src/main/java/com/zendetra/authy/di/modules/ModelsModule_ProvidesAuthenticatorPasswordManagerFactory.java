/*
 * Produces a BackupManager for injection: get() pulls a Context from contextProvider and passes
 * it, with the held ModelsModule, to the static helper that calls
 * providesAuthenticatorPasswordManager and rejects null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.BackupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesAuthenticatorPasswordManagerFactory implements Factory<BackupManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAuthenticatorPasswordManagerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupManager get() {
    // Each call reads the Context again and runs the module method again; this factory keeps no
    // copy of the result.
    return providesAuthenticatorPasswordManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAuthenticatorPasswordManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAuthenticatorPasswordManagerFactory(module, contextProvider);
  }

  public static BackupManager providesAuthenticatorPasswordManager(ModelsModule instance,
      Context context) {
    // Being static, it can be called with an explicit module and Context without building a
    // factory; a null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.providesAuthenticatorPasswordManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
