/*
 * Adds an authenticator account from one of three sources: a URI in the launching intent, a QR
 * code read by the in-app scanner or the zxing app, or a secret key typed by hand. Each source is
 * handed to the injected presenter. The presenter answers through the View callbacks, which either
 * show a toast and finish or show an error dialog. Scan results come back through onActivityResult
 * into loadData. Camera access goes through EasyPermissions, and errorDialog holds the single
 * error dialog that showError replaces and onPause dismisses.
 */
package com.zendetra.authy.scan.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.presenter.ScanPresenter
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.DialogHelper
import com.zendetra.authy.util.PermissionsHelper
import com.zendetra.authy.util.QRScanner
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.google.firebase.crashlytics.internal.common.CommonUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_scan_qr_code.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Id used for request code
 */
const val SCANNER_REQUEST_CODE = IntentIntegrator.REQUEST_CODE

const val CAMERA_PERMISSION_REQUEST_CODE = 100

class ScanActivity : BaseActivity<ScanContracts.View, ScanPresenter>(), ScanContracts.View, EasyPermissions.PermissionCallbacks {

    @Inject
    lateinit var scanPresenter: ScanPresenter

    @Inject
    lateinit var permissionsHelper: PermissionsHelper

    @Inject
    lateinit var qrScanner: QRScanner

    var errorDialog: AlertDialog? = null

    /**
     * When the intent carries data, no layout is inflated and setupView is not run, so only the
     * URI is handed to the presenter. The true flag is passed only on this path; loadData passes
     * false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SyncAuthenticatorAssetsTask(applicationContext).execute()
        if (fromIntent()) {
            if (intent.data != null) {
                getPresenter()?.loadUri(intent.data!!.toString(), true)
            } else {
                setContentView(R.layout.activity_scan_qr_code)
                setupView()
            }
        } else {
            setContentView(R.layout.activity_scan_qr_code)
            setupView()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setScanTitle()
    }

    override fun getView(): ScanActivity {
        return this
    }

    override fun inject() {
        Authy.getComponentBuilder(this)
                .scanComponent(this)
                .inject(this@ScanActivity)
    }

    // Null until injection has set the presenter
    override fun getPresenter(): ScanPresenter? {
        return if (this::scanPresenter.isInitialized) scanPresenter else null
    }

    private fun fromIntent(): Boolean = intent.data != null

    private fun setScanTitle() {
        setTitle(R.string.scan_uri_title)
    }

    companion object {

        /**
         * A null data leaves the intent without data, so the activity opens on the scan screen
         * instead of loading a URI.
         */
        fun getIntent(context: Context, data: Uri?): Intent {
            val intentToReturn = Intent(context, ScanActivity::class.java)
            data?.let { intentToReturn.data = it }
            return intentToReturn
        }

    }

    /**
     * Whenever the activity pauses, any error dialog still open is closed; showError builds a new
     * one the next time it is needed.
     */
    override fun onPause() {
        super.onPause()
        errorDialog?.dismiss()
    }

    /**
     * EasyPermissions calls this method again once the request with code 100 is granted. That is
     * why the permission-granted case calls the presenter and opens the scanner in the same
     * branch.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
    fun onOpenCamera() {
        if (permissionsHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
            getPresenter()?.onScanButtonClicked()
            qrScanner.scan(this, SCANNER_REQUEST_CODE)
        } else {
            permissionsHelper.requestPermissions(
                this,
                getString(R.string.camera_permission_rationale),
                CAMERA_PERMISSION_REQUEST_CODE,
                Manifest.permission.CAMERA)
        }
    }

    /**
     * IntentIntegrator uses these title, message and yes/no strings for its own prompt. The scan
     * result comes back with its REQUEST_CODE, which is the same value as SCANNER_REQUEST_CODE.
     */
    private fun onLaunchZxing() {
        getPresenter()?.onZxingButtonClicked()
        IntentIntegrator(this).apply {
            setTitle(getString(R.string.scan_qr_scanning_qr))
            setMessageByID(R.string.scan_qr_scanning_qr_message)
            setButtonNoByID(R.string.general_no_lc)
            setButtonYesByID(R.string.general_yes_lc)
        }.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled scan or any other request code falls through to super. zxing answers with the
        // same request code, so a result the scanner cannot read is zxing's.
        if (requestCode == SCANNER_REQUEST_CODE && resultCode == Activity.RESULT_OK && qrScanner.getScannedQrData(intent) != null) {
            loadData(qrScanner.getScannedQrData(intent))
        } else if (requestCode == SCANNER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The request code matches here, so parseActivityResult returns a result. Its contents
            // may still be null, and loadData ignores a null value.
            val result: IntentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)
            loadData(result.contents)
        } else {
            // pass to super
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * This activity is passed to the helper as the callbacks target, so the outcome reaches
     * onPermissionsGranted or onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, grantedPermissions: MutableList<String>) {
        // Do nothing
    }

    /**
     * A plain denial leaves the screen unchanged. The denied-permission dialog appears only when
     * the helper reports a permanent denial.
     */
    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: MutableList<String>) {
        if (this.permissionsHelper.somePermissionPermanentlyDenied(this, deniedPermissions)) {
            this.permissionsHelper.showCameraPermissionDeniedDialog(this)
        }
    }

    /**
     * Every successful add path shows a long toast and then finishes the activity.
     */
    override fun onAppAlreadyAdded(name: String) {
        Toast.makeText(this, getString(R.string.scan_uri_add_app_already_added, name), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onAppAdded(name: String) {
        Toast.makeText(this, getString(R.string.scan_uri_add_app_success, name), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onSyncDisabledAuthyAppAdded() {
        Toast.makeText(this, R.string.scan_uri_add_app_sync_disabled_added, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * The progress dialog shown by loadData is closed first. The previous error dialog is
     * dismissed before it is replaced, so only one is held at a time. When finishActivity is true,
     * clicking the dialog button finishes the activity; when it is false, the listener is null.
     */
    override fun showError(title: Int, message: Int, finishActivity: Boolean) {
        ProgressDialogFragment.dismiss(supportFragmentManager)

        errorDialog?.dismiss()
        errorDialog = DialogHelper.getSimpleDialog(
            title, message, this,
            if (finishActivity) DialogInterface.OnClickListener { _, _ ->
                finish()
            } else null
        )
        errorDialog?.show()
    }

    /**
     * A null scan result does nothing: no progress dialog is shown and the presenter is not
     * called.
     */
    private fun loadData(scannedQrData: String?) {
        if (scannedQrData != null) {
            ProgressDialogFragment.show(supportFragmentManager)
            getPresenter()?.loadUri(scannedQrData, false)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * This switches the same layout to manual entry by hiding scanGroup, rather than starting a
     * new screen.
     */
    private fun showEnterSecretKeyManuallyView() {
        setTitle(R.string.enter_qr_code_manually)
        enterCodeManually.visibility = View.VISIBLE
        scanGroup.visibility = View.GONE

        // Focus and the keyboard are requested after 300 ms instead of at once.
        code.postDelayed(Runnable {
            code.requestFocus()
            CommonUtils.openKeyboard(this, code)
        }, 300)
        // The Save button's starting state matches any text already left in the field.
        saveCode.isEnabled = code.text.toString().isNotEmpty()


        getPresenter()?.onEnterKeyManuallyButtonClicked()

        code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                saveCode.isEnabled = s != null && s.isNotEmpty()
            }
        })
        saveCode.setOnClickListener {
            // Every character that is not a letter, digit or underscore is removed, so "abcd
            // efgh-1234" becomes "abcdefgh1234" before it reaches the presenter.
            val secretKey =
                code.text.toString().replace(Regex("\\W"), "")

            getPresenter()?.loadSecretKey(secretKey)
        }
    }

    /**
     * While manual entry is visible, Back returns to the scan options, hides the keyboard and
     * restores the scan title. Only from the scan options does Back leave the activity; the up
     * button takes the same path.
     */
    override fun onBackPressed() {
        if (enterCodeManually.visibility == View.VISIBLE) {
            enterCodeManually.visibility = View.GONE
            scanGroup.visibility = View.VISIBLE
            CommonUtils.hideKeyboard(this, code)
            setScanTitle()
        } else {
            super.onBackPressed()
        }

    }

    /**
     * The buttons are wired only here, and this runs only when the scan layout was inflated in
     * onCreate.
     */
    private fun setupView() {
        open_camera.setOnClickListener { onOpenCamera() }
        this.use_zxing_scanner.setOnClickListener { onLaunchZxing() }
        this.enter_qr_code_manually.setOnClickListener { showEnterSecretKeyManuallyView() }

    }
}
