/*
 * Extension properties giving an Activity typed access to the views of the scan-QR-code layout.
 * Each read calls findViewById again, with no caching.
 */
package kotlinx.android.synthetic.main.activity_scan_qr_code

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.zendetra.authy.R

/**
 * The view accessors that the synthetic-views compiler plugin made for layout activity_scan_qr_code.
 */
val Activity.scanGroup: LinearLayout get() = findViewById(R.id.scanGroup)
val Activity.open_camera: Button get() = findViewById(R.id.open_camera)
val Activity.use_zxing_scanner: Button get() = findViewById(R.id.use_zxing_scanner)
val Activity.enter_qr_code_manually: Button get() = findViewById(R.id.enter_qr_code_manually)
val Activity.enterCodeManually: LinearLayout get() = findViewById(R.id.enterCodeManually)
/**
 * This property is the EditText itself, not what was typed; read its text for that.
 */
val Activity.code: EditText get() = findViewById(R.id.code)
val Activity.saveCode: Button get() = findViewById(R.id.saveCode)
