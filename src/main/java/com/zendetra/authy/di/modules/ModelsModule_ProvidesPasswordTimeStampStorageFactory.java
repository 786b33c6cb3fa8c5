/*
 * Supplies a PasswordTimestampProvider by calling ModelsModule.providesPasswordTimeStampStorage
 * with a Context from contextProvider; get() and the static helper both end in a null check on the
 * module's result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.PasswordTimestampProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesPasswordTimeStampStorageFactory implements Factory<PasswordTimestampProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesPasswordTimeStampStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PasswordTimestampProvider get() {
    // The Context lookup and the module call repeat on every invocation; no result is held here.
    return providesPasswordTimeStampStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesPasswordTimeStampStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesPasswordTimeStampStorageFactory(module, contextProvider);
  }

  public static PasswordTimestampProvider providesPasswordTimeStampStorage(ModelsModule instance,
      Context context) {
    // Callable directly with a module and a Context; a null return throws NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.providesPasswordTimeStampStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
