/*
 * Told of each connectivity change; hands the listener the network type, where 0 means no
 * network and otherwise ConnectivityManager's type plus one (1 mobile, 2 Wi-Fi, ...).
 */
package Tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateReceiver extends BroadcastReceiver {
    public interface NetStateListener {
        void onNetworkStateChanged(int netType);
    }

    private final NetStateListener listener;

    public NetworkStateReceiver(NetStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        listener.onNetworkStateChanged(info == null || !info.isConnected() ? 0 : info.getType() + 1);
    }
}
