/*
 * Stand-in for the channel's ad and sign-in SDK (outside code, not rebuilt here). It logs what
 * it is asked and shows no ads; LogIn answers Failure, as there is no account service here.
 */
package AD;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class ADBridge {
    private static final String TAG = "ADBridge";

    public static void Init(Activity activity) {
        Log.d(TAG, "Init");
    }

    public static void InitSDk(Application application) {
        Log.d(TAG, "InitSDk");
    }

    public static void SetPermissionActive(Activity activity) {
        Log.d(TAG, "SetPermissionActive");
    }

    public static void Exit() {
        Log.d(TAG, "Exit");
    }

    public static void HideIcon() {
        Log.d(TAG, "HideIcon");
    }

    public static void ShowIcon(String position) {
        Log.d(TAG, "ShowIcon " + position);
    }

    public static void ShowInterstitial(boolean isMiddlePush) {
        Log.d(TAG, "ShowInterstitial " + isMiddlePush);
    }

    public static void PlayVideo(Activity activity) {
        Log.d(TAG, "PlayVideo");
    }

    public static void LogIn(ADCall call) {
        Log.d(TAG, "LogIn");
        call.Failure();
    }
}
