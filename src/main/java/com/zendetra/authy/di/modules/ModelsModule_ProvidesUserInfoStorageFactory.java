/*
 * Adapts ModelsModule.providesUserInfoStorage to Dagger's Factory. get fetches a Context from the
 * stored provider and passes it, with the module, to the static helper, which null-checks the
 * storage the module builds.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.UserInfoStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesUserInfoStorageFactory implements Factory<UserInfoStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesUserInfoStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserInfoStorage get() {
    // No instance is kept here, so every call invokes the module method again.
    return providesUserInfoStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesUserInfoStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesUserInfoStorageFactory(module, contextProvider);
  }

  /**
   * This is static so code that already holds a Context can call the module method without a
   * factory; a null result raises NullPointerException.
   */
  public static UserInfoStorage providesUserInfoStorage(ModelsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesUserInfoStorage(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
