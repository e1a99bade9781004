/*
 * Stand-in for an outside security SDK's core: one instance, so that callers find it started.
 */
package ms.sdk.base.core.engine;

public class SecurityCore {
    private static final SecurityCore instance = new SecurityCore();

    public static SecurityCore getInstance() {
        return instance;
    }
}
