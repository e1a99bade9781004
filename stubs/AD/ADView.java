/*
 * Stand-in for the ad SDK's Java-side ad views (outside code): logs that it was started.
 */
package AD;

import android.app.Activity;
import android.util.Log;

public class ADView {
    public static void Init(Activity activity) {
        Log.d("ADView", "Init");
    }
}
