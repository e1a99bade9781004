/*
 * Logs request timing under the tag HttpMetrics: a Trace is begun with the URL, then response or
 * fail logs the status code, a header and the milliseconds since begin.
 */
package app.http.client;

import android.os.SystemClock;
import android.util.Log;

public final class HttpMetrics {
    private static final String TAG = "HttpMetrics";

    /** Logs the steps of one request with the time each took from begin. */
    public static final class Trace {
        private String url;
        private long beginTime;

        public void begin(String url) {
            this.url = url;
            beginTime = SystemClock.elapsedRealtime();
            Log.d(TAG, "begin " + url);
        }

        public void response(String header, int code) {
            Log.d(TAG, "response " + code + " " + header + " " + url + " in " + elapsed() + " ms");
        }

        public void fail(String header, int code) {
            Log.d(TAG, "fail " + code + " " + header + " " + url + " in " + elapsed() + " ms");
        }

        private long elapsed() {
            // A Trace never begun reports 0 ms. Otherwise, a begin at 1000 and a fail at 1250 give
            // 250. elapsedRealtime is not moved by wall-clock changes.
            return beginTime == 0 ? 0 : SystemClock.elapsedRealtime() - beginTime;
        }
    }
}
