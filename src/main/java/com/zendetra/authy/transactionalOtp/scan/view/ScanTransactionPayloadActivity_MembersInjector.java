package com.zendetra.authy.transactionalOtp.scan.view;

import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter;
import com.zendetra.authy.util.PermissionsHelper;
import com.zendetra.authy.util.QRScanner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanTransactionPayloadActivity_MembersInjector implements MembersInjector<ScanTransactionPayloadActivity> {
  private final Provider<ScanTransactionPayloadPresenter> scanTransactionPayloadPresenterProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<QRScanner> qrScannerProvider;

  public ScanTransactionPayloadActivity_MembersInjector(
      Provider<ScanTransactionPayloadPresenter> scanTransactionPayloadPresenterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<QRScanner> qrScannerProvider) {
    this.scanTransactionPayloadPresenterProvider = scanTransactionPayloadPresenterProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.qrScannerProvider = qrScannerProvider;
  }

  public static MembersInjector<ScanTransactionPayloadActivity> create(
      Provider<ScanTransactionPayloadPresenter> scanTransactionPayloadPresenterProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<QRScanner> qrScannerProvider) {
    return new ScanTransactionPayloadActivity_MembersInjector(scanTransactionPayloadPresenterProvider, permissionsHelperProvider, qrScannerProvider);
  }

  @Override
  public void injectMembers(ScanTransactionPayloadActivity instance) {
    injectScanTransactionPayloadPresenter(instance, scanTransactionPayloadPresenterProvider.get());
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectQrScanner(instance, qrScannerProvider.get());
  }

  public static void injectScanTransactionPayloadPresenter(ScanTransactionPayloadActivity instance,
      ScanTransactionPayloadPresenter scanTransactionPayloadPresenter) {
    instance.scanTransactionPayloadPresenter = scanTransactionPayloadPresenter;
  }

  public static void injectPermissionsHelper(ScanTransactionPayloadActivity instance,
      PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectQrScanner(ScanTransactionPayloadActivity instance, QRScanner qrScanner) {
    instance.qrScanner = qrScanner;
  }
}
