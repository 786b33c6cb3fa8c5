/*
 * Supplies a QRScanner by asking the held CamModule for one on every get(), with a null check on
 * the result.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.util.QRScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CamModule_ProvidesQRScannerFactory implements Factory<QRScanner> {

  private final CamModule module;

  public CamModule_ProvidesQRScannerFactory(CamModule module) {
    this.module = module;
  }

  @Override
  public QRScanner get() {
    // No scanner is kept here, so whether callers share one depends on the module and on how this
    // factory is wrapped.
    return providesQRScanner(module);
  }

  public static CamModule_ProvidesQRScannerFactory create(CamModule module) {
    return new CamModule_ProvidesQRScannerFactory(module);
  }

  public static QRScanner providesQRScanner(CamModule instance) {
    return Preconditions.checkNotNull(instance.providesQRScanner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
