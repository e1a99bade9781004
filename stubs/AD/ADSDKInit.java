/*
 * Stand-in for the ad SDK's sign-in state (outside code): no account signs in here, so UId
 * stays empty; the login timer only logs.
 */
package AD;

import android.util.Log;

public class ADSDKInit {
    public static String UId = "";

    public static void startTimer_login() {
        Log.d("ADSDKInit", "startTimer_login");
    }
}
