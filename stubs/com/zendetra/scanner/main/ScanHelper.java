// Stand-in for the maker's camera scanner library (not served by any registry). A camera is a
// device: the scan is a plain activity (ScannerActivity) that hands back the code typed or pasted
// in it, and a test supplies the result intent with EXTRA_SCANNED_CODE.
package com.zendetra.scanner.main;

import android.app.Activity;
import android.content.Intent;

public final class ScanHelper {
    /**
     * The result intent's extra that holds the scanned code.
     */
    public static final String EXTRA_SCANNED_CODE = "com.zendetra.scanner.extra.SCANNED_CODE";

    private ScanHelper() {
    }

    /**
     * Starts the scan; its result comes to the activity's onActivityResult with this request code.
     */
    public static void scan(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScannerActivity.class), requestCode);
    }

    /**
     * The code of a scan's result intent, or null when there is none.
     */
    public static String getScannedCode(Intent result) {
        return result != null ? result.getStringExtra(EXTRA_SCANNED_CODE) : null;
    }
}
