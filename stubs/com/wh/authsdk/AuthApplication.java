/*
 * Stand-in for an outside auth SDK: attach only logs, so that the app's code runs.
 */
package com.wh.authsdk;

import android.app.Activity;
import android.util.Log;

public class AuthApplication {
    public static void attach(Activity activity) {
        Log.d("AuthApplication", "attach " + activity.getClass().getSimpleName());
    }
}
