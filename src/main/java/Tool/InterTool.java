package Tool;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class InterTool {
    /** The signed-in uid, or the device's ANDROID_ID when there is none. */
    public static String GetUID(String uid, Context context) {
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** True when no first-open date is stored yet, or the stored one is today. */
    public static boolean CheckTowDay(Context context) {
        String firstTime = StorageTool.GetStorageTool(context).GetFirstTime();
        return firstTime == null || firstTime.equals(TimeTool.GetDate());
    }
}
