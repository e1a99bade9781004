/*
 * Ties a NetworkStateReceiver's life to the context it is given: register creates the receiver and
 * subscribes it to connectivity broadcasts, and unregister removes it from that same context.
 */
package Tool;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/** Registers a NetworkStateReceiver for connectivity changes, and unregisters it. */
public class NetworkDetector {
    private final Context context;
    private NetworkStateReceiver receiver;

    public NetworkDetector(Context context) {
        this.context = context;
    }

    public void register(NetworkStateReceiver.NetStateListener listener) {
        receiver = new NetworkStateReceiver(listener);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        // With no receiver held, unregister does nothing, so it may run before register or twice.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
