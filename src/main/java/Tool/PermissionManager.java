/*
 * Asks for the storage permissions; the activity hands the answer to its PermissionCallback.
 */
package Tool;

import android.app.Activity;

import protocol.PermissionUtil;

public class PermissionManager {
    public static final int REQUEST_CODE = 100;

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void Init(Activity activity) {
        PermissionUtil.requestPermissions(activity, PermissionUtil.PERMISSIONS, REQUEST_CODE);
    }
}
