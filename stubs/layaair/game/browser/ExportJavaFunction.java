/*
 * Stand-in for the engine's way back to the game script (outside code): it logs each call and
 * keeps the last one so that a run can read it.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static Class<?> lastClass;
    public static String lastMethod;
    public static Object lastValue;

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.d("ExportJavaFunction", cls.getSimpleName() + "." + method + " <- " + value);
        lastClass = cls;
        lastMethod = method;
        lastValue = value;
    }
}
