/*
 * Fills the permissions helper, scan presenter and QR scanner fields of a ScanActivity from three
 * providers. injectMembers sets them in that order, each from one provider call, while the static
 * inject methods set a single field when the value is already at hand.
 */
package com.zendetra.authy.scan.view;

import com.zendetra.authy.scan.presenter.ScanPresenter;
import com.zendetra.authy.util.PermissionsHelper;
import com.zendetra.authy.util.QRScanner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<ScanPresenter> scanPresenterProvider;

  private final Provider<QRScanner> qrScannerProvider;

  public ScanActivity_MembersInjector(Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanPresenter> scanPresenterProvider,
      Provider<QRScanner> qrScannerProvider) {
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.scanPresenterProvider = scanPresenterProvider;
    this.qrScannerProvider = qrScannerProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface so callers depend only on injectMembers.
   */
  public static MembersInjector<ScanActivity> create(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanPresenter> scanPresenterProvider,
      Provider<QRScanner> qrScannerProvider) {
    return new ScanActivity_MembersInjector(permissionsHelperProvider, scanPresenterProvider, qrScannerProvider);
  }

  /**
   * Each provider is queried once per call, so injecting the same activity twice may replace its
   * fields with other instances.
   */
  @Override
  public void injectMembers(ScanActivity instance) {
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectScanPresenter(instance, scanPresenterProvider.get());
    injectQrScanner(instance, qrScannerProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's field must be visible within this package and
   * not private.
   */
  public static void injectPermissionsHelper(ScanActivity instance,
      PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectScanPresenter(ScanActivity instance, ScanPresenter scanPresenter) {
    instance.scanPresenter = scanPresenter;
  }

  public static void injectQrScanner(ScanActivity instance, QRScanner qrScanner) {
    instance.qrScanner = qrScanner;
  }
}
