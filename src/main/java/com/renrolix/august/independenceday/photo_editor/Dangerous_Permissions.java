/*
 * Checks and requests the pair of external-storage permissions. An activity first calls
 * isRWPermissionsGranted, and only when that returns false calls requestRWPermission. The answer
 * comes back later to that activity's onRequestPermissionsResult, under REQUEST_RW_PERMISSION.
 */
package com.renrolix.august.independenceday.photo_editor;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests the storage permissions. The request uses code 1, which
 * SplashActivityNew.onRequestPermissionsResult reads.
 */
public class Dangerous_Permissions {
    public static final int REQUEST_RW_PERMISSION = 1;
    private static final String[] RW_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns false as soon as either permission is missing, so it is true only when both READ and
     * WRITE are granted; a partial grant still counts as refused.
     */
    public static boolean isRWPermissionsGranted(Activity activity) {
        for (String permission : RW_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestRWPermission(Activity activity) {
        // Asks for both permissions in one request, whatever is already granted. The call returns
        // at once, and the user's answer arrives asynchronously.
        ActivityCompat.requestPermissions(activity, RW_PERMISSIONS, REQUEST_RW_PERMISSION);
    }
}
