package com.zendetra.authy.util;

import android.app.Activity;

import com.zendetra.authy.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions through EasyPermissions.
 */
public class PermissionsHelper {

    public boolean hasPermissions(Activity activity, String... permissions) {
        return EasyPermissions.hasPermissions(activity, permissions);
    }

    /**
     * Shows the rationale first when the user denied the permissions before.
     */
    public void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }

    /**
     * Hands the result to the receiver's PermissionCallbacks and its AfterPermissionGranted method.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver);
    }

    public boolean somePermissionPermanentlyDenied(Activity activity, List<String> permissions) {
        return EasyPermissions.somePermissionPermanentlyDenied(activity, permissions);
    }

    /**
     * Offers to open the app's system settings, where the camera can still be allowed.
     */
    public void showCameraPermissionDeniedDialog(Activity activity) {
        new AppSettingsDialog.Builder(activity)
                .setRationale(R.string.camera_permission_denied)
                .build()
                .show();
    }
}
