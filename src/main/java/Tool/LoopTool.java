package Tool;

import android.os.Handler;
import android.os.Looper;

public class LoopTool {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs the task on the main looper after ms milliseconds. */
    public static void postDelay(long ms, Runnable task) {
        handler.postDelayed(task, ms);
    }
}
