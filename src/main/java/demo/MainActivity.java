/*
 * Hosts the game. It starts the ad SDK, shows a splash dialog, and after a three-second delay
 * builds the engine plugin and makes its view the content. onCreate fills the static instance and
 * mSplashDialog that other classes read, so those are usable only after it runs. isLoad gates
 * lifecycle forwarding to the plugin, because mPlugin exists only after initEngine. Full-screen
 * and immersive flags are applied on create and reapplied on every focus change.
 */
package demo;

import AD.ADBridge;
import AD.ADSDKInit;
import AD.ADSwitch;
import AD.ADView;

import Tool.PermissionManager;
import Tool.PhoneInfo;
import Tool.StorageTool;
import Tool.TimeTool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;

public class MainActivity extends Activity {
    public static final int AR_CHECK_UPDATE = 1; // 检查更新

    public static String TAG = "MainActivity";
    private IPlugin mPlugin	= null;
    private IPluginRuntimeProxy mProxy = null;
    public static MainActivity instance;
    public static SplashDialog mSplashDialog;
    static  PermissionManager.PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not the root of its task, it finishes before touching any static
        // state, so instance keeps pointing at the root activity.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        instance  = this;
        ADSwitch.IsDebug = PhoneInfo.getIsAudit();

        // initSDK reads instance, so the assignment above must come first; it also runs before the
        // first-open date is stored and before the splash appears.
        initSDK();
        StorageTool.GetStorageTool(instance).SetFirstTime(TimeTool.GetDate());    // 第一次打开的时间

        //不显示程序的标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //不显示系统的标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUI();
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        // The engine starts only after 3000 ms on the main thread, unless the activity is gone by then.
        // The splash is dismissed first, and if dismiss throws, the error is logged so initEngine still runs.
        new Handler(Looper.getMainLooper()).postDelayed(()-> {
            if (isFinishing() || isDestroyed()) return;
            try
            {
                mSplashDialog.dismiss();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            initEngine();
        }, 3000);


        ADSDKInit.startTimer_login();   // 开始登陆计时
    }
    //初始化SDK
    private void initSDK()
    {
        ADSwitch.InitSwitch();
        ADBridge.Init(instance);  //初始化SDK

    }

    public void initEngine()
    {
        mProxy = new RuntimeProxy(this);

        mPlugin = new GameEngine(this);

        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        // Order here: proxy first, then options, then game_plugin_init(3), and only then the
        // plugin view becomes the content.
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");

        mPlugin.game_plugin_init(3);

        setContentView(mPlugin.game_plugin_get_view());
        // Set only after the view is in place, so the lifecycle methods below skip the plugin
        // while the splash delay is still pending.
        isLoad = true;
        ADView.Init(instance);  //初始化广告在Java侧

    }

    public static void CheckPermission()
    {  //判断权限
        //是否是当天

        Log.d(TAG,"开始获取隐私协议"+MyApplication.IsNowDay+"--1"+ ADSwitch.qxkg +"--2"+ StorageTool.GetStorageTool(instance).GetPermission());
        // All three must hold: the application's date check, the ADSwitch.qxkg switch and the
        // stored permission flag. Otherwise nothing is requested and permissionCallback stays as
        // it was. onRequestPermissionsResult hands the answer to permissionCallback.
        if (MyApplication.IsNowDay && ADSwitch.qxkg && StorageTool.GetStorageTool(instance).GetPermission()) {
            Log.d(TAG,"进入内部开始获取隐私协议");
            permissionCallback = new PermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {

                }
                @Override
                public void onPermissionDenied() {
                    Toast.makeText(instance,"缺少权限可能无法保存",Toast.LENGTH_LONG).show();
                    StorageTool.GetStorageTool(instance).SetPermission(false);
                }
            };
            PermissionManager.Init(instance);
        }
    }

    boolean isLoad = false;
    boolean isExit = false;

    @Override
    protected void onPause()
    {
        super.onPause();
        if (isLoad)
        {
            mPlugin.game_plugin_onPause();
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (isLoad)
        {
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (isLoad)
        {
            mPlugin.game_plugin_onDestory();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ADBridge.Exit is called on Back, but the key is still passed to super, so the
            // default Back handling runs as well.
            ADBridge.Exit();


        }
        return super.onKeyDown(keyCode, event);
    }
    private static Timer timer;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {


    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (permissionCallback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallback.onPermissionGranted();
        } else {
            permissionCallback.onPermissionDenied();
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUI();
    }



    private void hideSystemUI() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists from API 28; SHORT_EDGES lets content extend into a
        // display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//方法一：设置让内容区域延伸到刘海区域(安全区域)
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Swiping can bring hidden bars back, which is why onWindowFocusChanged calls this again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE // 设置沉浸式
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);    // 隐藏状态栏
    }


}
