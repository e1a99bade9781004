/*
 * Stand-in for the game engine (outside code, not rebuilt here). It renders nothing: its view is
 * a plain placeholder that shows the options it was given, and it logs each lifecycle call.
 */
package layaair.game.Market;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import layaair.game.IMarket;

public class GameEngine implements IMarket.IPlugin {
    private static final String TAG = "GameEngine";
    private final Activity activity;
    private final Map<String, String> options = new LinkedHashMap<>();
    private TextView view;

    public GameEngine(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IMarket.IPluginRuntimeProxy proxy) {
        Log.d(TAG, "set_runtime_proxy");
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setText("Game engine stand-in\n" + options + "\nthreadMode=" + threadMode);
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        Log.d(TAG, "onPause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.d(TAG, "onResume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.d(TAG, "onDestory");
    }
}
