/*
 * Provides a JsonSerializerStorage typed to RegistrationState, obtained from
 * ModelsModule.providesRegistrationState with a Context from contextProvider; injection points
 * asking for that parameterized storage type receive this object, not a RegistrationState itself.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.RegistrationState;
import com.zendetra.authy.storage.JsonSerializerStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesRegistrationStateFactory implements Factory<JsonSerializerStorage<RegistrationState>> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesRegistrationStateFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonSerializerStorage<RegistrationState> get() {
    // Fetches the Context and calls the module method on each get(); nothing is cached between
    // calls.
    return providesRegistrationState(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesRegistrationStateFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesRegistrationStateFactory(module, contextProvider);
  }

  public static JsonSerializerStorage<RegistrationState> providesRegistrationState(
      ModelsModule instance, Context context) {
    // A null storage makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesRegistrationState(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
