/*
 * Supplies a PermissionsHelper by asking the given CamModule for one on every get(), keeping no
 * instance between calls, and fails fast if the module gives back null.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.util.PermissionsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CamModule_ProvidesPermissionsHelperFactory implements Factory<PermissionsHelper> {

  private final CamModule module;

  public CamModule_ProvidesPermissionsHelperFactory(CamModule module) {
    this.module = module;
  }

  @Override
  public PermissionsHelper get() {
    return providesPermissionsHelper(module);
  }

  public static CamModule_ProvidesPermissionsHelperFactory create(
      CamModule module) {
    return new CamModule_ProvidesPermissionsHelperFactory(module);
  }

  public static PermissionsHelper providesPermissionsHelper(CamModule instance) {
    // checkNotNull throws with this message when the module returns null, because the provider
    // method is not marked as nullable.
    return Preconditions.checkNotNull(instance.providesPermissionsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
