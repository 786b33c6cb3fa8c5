/*
 * Hands out the Cryptography object returned by ModelsModule.providesCryptography, which takes no
 * arguments, so the factory holds only the module.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.util.Cryptography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvidesCryptographyFactory implements Factory<Cryptography> {
  private final ModelsModule module;

  public ModelsModule_ProvidesCryptographyFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public Cryptography get() {
    return providesCryptography(module);
  }

  public static ModelsModule_ProvidesCryptographyFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesCryptographyFactory(module);
  }

  public static Cryptography providesCryptography(ModelsModule instance) {
    // A null return is rejected with NullPointerException, so injection sites receive either a
    // non-null instance or the exception.
    return Preconditions.checkNotNull(instance.providesCryptography(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
