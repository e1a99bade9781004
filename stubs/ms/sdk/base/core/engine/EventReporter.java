/*
 * Stand-in for an outside security SDK's event reporting: logs each event code and keeps the
 * last one so that a run can read it.
 */
package ms.sdk.base.core.engine;

import android.util.Log;

public class EventReporter {
    public static int lastEvent;

    public static void report(int event) {
        Log.d("EventReporter", "report " + event);
        lastEvent = event;
    }
}
