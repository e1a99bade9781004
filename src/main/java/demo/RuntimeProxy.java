package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/** The host side the engine plugin is given: the activity it runs in. */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
