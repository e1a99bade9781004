package Tool;

public class NeverCrash {
    public interface CrashHandler {
        void uncaughtException(Thread thread, Throwable e);
    }

    /** Makes an uncaught exception on any thread reach the handler. */
    public static void init(CrashHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler::uncaughtException);
    }
}
