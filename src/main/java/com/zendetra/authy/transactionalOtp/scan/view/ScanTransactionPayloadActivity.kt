/*
 * Screen that scans a QR code and hands its text, with the app serial id from the launch intent,
 * to the presenter. onCreate opens the camera, and asks for the CAMERA permission through
 * PermissionsHelper if it is missing. The scanner's result comes back through onActivityResult and
 * is forwarded to the presenter. The presenter then calls one of the error methods, whose dialog
 * buttons either reopen the camera or go to add account. At most one error dialog is referenced at
 * a time, and it is dismissed before being replaced or when the camera reopens.
 */
package com.zendetra.authy.transactionalOtp.scan.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.scan.view.CAMERA_PERMISSION_REQUEST_CODE
import com.zendetra.authy.scan.view.SCANNER_REQUEST_CODE
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter
import com.zendetra.authy.util.DialogHelper
import com.zendetra.authy.util.PermissionsHelper
import com.zendetra.authy.util.QRScanner

import javax.inject.Inject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class ScanTransactionPayloadActivity :
    BaseActivity<ScanTransactionPayloadContracts.View, ScanTransactionPayloadPresenter>(),
    ScanTransactionPayloadContracts.View, EasyPermissions.PermissionCallbacks {

    @Inject
    lateinit var scanTransactionPayloadPresenter: ScanTransactionPayloadPresenter

    @Inject
    lateinit var permissionsHelper: PermissionsHelper
    @Inject
    lateinit var qrScanner: QRScanner

    var errorDialog: AlertDialog? = null

    /**
     * Returns null until injection has set the presenter, so the getPresenter()?. calls in this
     * class are skipped rather than throwing.
     */
    override fun getPresenter(): ScanTransactionPayloadPresenter? =
        if (this::scanTransactionPayloadPresenter.isInitialized) scanTransactionPayloadPresenter else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra there is no app serial id to attach to the load, so the screen closes
        // at once.
        if (!hasAppId()) {
            finish()
            return
        }
        // Only a fresh start launches the scanner, so a recreated activity does not start a second
        // scan.
        if (savedInstanceState == null) {
            openCamera()
        }
    }

    override fun inject() {
        Authy.getComponentBuilder(this)
            .scanTransactionPayloadComponent(this)
            .inject(this)
    }

    override fun getView(): ScanTransactionPayloadContracts.View {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // QR scanner result
            SCANNER_REQUEST_CODE -> loadResultFromScanner(resultCode, data)
            // Return from the app settings screen
            AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE -> this.finish()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun loadResultFromScanner(resultCode: Int, data: Intent?) {
        // Any other result code is ignored.
        when (resultCode) {
            // The scanned data may be null; the presenter then shows the invalid QR dialog.
            RESULT_OK -> loadTransactionalOtp(qrScanner.getScannedQrData(data))
            RESULT_CANCELED -> this.finish()
        }
    }

    override fun onErrorLoadingTransactionPayload() {
        errorDialog?.dismiss()
        // The dialog's button retries the scan.
        errorDialog = DialogHelper.getSimpleDialog(R.string.invalid_qr_title, R.string.invalid_qr_message, this, { _, _ ->
            openCamera()
        })
        errorDialog?.show()
    }

    override fun onErrorGASchemeNotSupported() {
        errorDialog?.dismiss()
        // Offers two ways out: scan a transaction again, or leave for the add account flow.
        errorDialog = DialogHelper.getSimpleDialog(R.string.scan_uri_error_title, R.string.ga_scheme_not_supported_message, this,
            R.string.scan_transaction, { _, _ ->
                openCamera()
            }, R.string.scan_uri_title, { _, _ ->
                getPresenter()?.goToAddAccount()
            }, false)
        errorDialog?.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this activity as the receiver of the permission callbacks below.
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanent denial shows the camera permission dialog, and returning from settings
        // finishes the screen through onActivityResult; an ordinary denial closes it right away.
        if (permissionsHelper.somePermissionPermanentlyDenied(this, perms)) {
            permissionsHelper.showCameraPermissionDeniedDialog(this)
        } else {
            this.finish()
        }
    }

    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
    fun openCamera() {
        // Dismissing here means a retry from a dialog button leaves no dialog behind the scanner.
        errorDialog?.dismiss()
        when {
            hasPermissions() -> qrScanner.scan(this, SCANNER_REQUEST_CODE)
            else -> requestPermissions()
        }
    }

    private fun hasPermissions() = permissionsHelper.hasPermissions(this, Manifest.permission.CAMERA)
    private fun requestPermissions() = permissionsHelper.requestPermissions(this,
        getString(R.string.camera_permission_rationale), CAMERA_PERMISSION_REQUEST_CODE,
        Manifest.permission.CAMERA)

    private fun loadTransactionalOtp(scannedData: String?) {
        getPresenter()?.apply {
            // The default of 0 is not reached in practice, because onCreate finishes when the
            // extra is missing.
            loadTransactionPayload(scannedData, intent.getLongExtra("extras.appSerialId", 0))
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, appSerialId: Long) : Intent {
            return Intent(context, ScanTransactionPayloadActivity::class.java).apply {
                putExtra("extras.appSerialId", appSerialId)
            }
        }
    }

    /**
     * Checks only that the extra is present; its value is not checked.
     */
    private fun hasAppId(): Boolean = intent.hasExtra("extras.appSerialId")
}
