/*
 * Wraps the compat permission check and request for a single permission name, using the context
 * given at construction.
 */
package com.briroria.app.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and asks for one runtime permission from the given activity.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 100;

    private Context context;

    public PermissionUtils(Context context) {
        this.context = context;
    }

    public boolean isHasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the system prompt; the caller acts on the next tap once it is granted.
     */
    public void requestPermission(String permission) {
        // The context must be an Activity, or this cast fails. The answer arrives in that
        // activity's onRequestPermissionsResult with request code 100.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_CODE);
    }
}
