/*
 * The app's stored flags and dates, in SharedPreferences.
 */
package Tool;

import android.content.Context;
import android.content.SharedPreferences;

public class StorageTool {
    private static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_PERMISSION = "permission";
    private static final String KEY_PASS_SDK_PERMISSION = "pass_sdk_permission";
    private final SharedPreferences preferences;

    private StorageTool(Context context) {
        preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    public static StorageTool GetStorageTool(Context context) {
        return new StorageTool(context);
    }

    /** Stores the first-open date; later calls keep the first one. */
    public void SetFirstTime(String date) {
        if (!preferences.contains(KEY_FIRST_TIME)) {
            preferences.edit().putString(KEY_FIRST_TIME, date).apply();
        }
    }

    /** The first-open date, or null before the first open. */
    public String GetFirstTime() {
        return preferences.getString(KEY_FIRST_TIME, null);
    }

    /** Whether the storage permissions may still be asked for. */
    public boolean GetPermission() {
        return preferences.getBoolean(KEY_PERMISSION, true);
    }

    public void SetPermission(boolean permission) {
        preferences.edit().putBoolean(KEY_PERMISSION, permission).apply();
    }

    public void SetPassSDKPermission(boolean pass) {
        preferences.edit().putBoolean(KEY_PASS_SDK_PERMISSION, pass).apply();
    }
}
