/*
 * Static methods the game script calls to drive the splash screen, vibration, device ID, privacy
 * documents and login. Each splash method captures its argument in a final variable and posts to a
 * main-looper handler, since Android views must be changed on the UI thread. They all use
 * MainActivity.mSplashDialog, so they need MainActivity.onCreate to have run. getLogin answers
 * later through ExportJavaFunction.CallBackToJS under the name "getLogin", while getopens, isDebug
 * and sendIMei return their values directly.
 */
package demo;

import AD.ADBridge;
import AD.ADCall;
import AD.ADSDKInit;
import AD.ADSwitch;

import Tool.InterTool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;

import protocol.PrivacyTool;

public class JSBridge {

    public static  Handler  m_Handler = new Handler(Looper.getMainLooper()); //主线程handle
    /**
     * Set by MainActivity.onCreate; the vibrate and privacy methods dereference it, so they must
     * not run before that.
     */
    public static Activity mMainActivity = null;

    public static void hideSplash()
    {
        m_Handler.post(new Runnable()
        {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color)
    {
        m_Handler.post(new Runnable()
        {
            @Override
            public void run() {
                // Color.parseColor throws IllegalArgumentException on an unknown string; that
                // happens inside the posted task, not in the caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }


    public static void setTips(final JSONArray tips)
    {
        m_Handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // A JSONException is caught and logged, so a failing array leaves the current
                    // tips unchanged.
                    String[] strings = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++)
                        strings[i] = tips.getString(i);
                    MainActivity.mSplashDialog.setTips(strings);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String colors)
    {
        m_Handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(colors));
            }
        });
    }

    public static void loading(final double percent)
    {
        m_Handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The cast truncates, so 99.9 becomes 99.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    public static void showTextInfo(final boolean flag)
    {
        m_Handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                MainActivity.mSplashDialog.showTextInfo(flag);
            }
        });
    }

    public static void vibrateShort() {
        Vibrator v = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Durations are milliseconds: 20 here and 400 in vibrateLong. The vibrator service is
        // looked up on every call.
        v.vibrate(20);
    }

    public static void vibrateLong() {
        Vibrator v = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(400);
    }

    public static String sendIMei() {
        // Combines ADSDKInit.UId with the activity through InterTool.GetUID, then logs the result
        // and returns it to the script.
        String UID = InterTool.GetUID(ADSDKInit.UId, MainActivity.instance);
        Log.e("登录手机UID",UID);
        return UID;
    }
    public static void   ingamePrivacy(){
        PrivacyTool.Privacy(JSBridge.mMainActivity,"PrivacyAgreement/PrivatePolicy.txt","隐私政策");
    }
    public static  boolean getopens(){
        Log.e("重试",ADSwitch.open8+"switch.open8");

        return ADSwitch.open8;
    }
    public static void showuser(){
        PrivacyTool.Privacy(JSBridge.mMainActivity,"PrivacyAgreement/UserAgreement.txt","用户协议");
    }


    public static boolean isDebug(){
        return ADSwitch.IsDebug;
    }



    public static void getLogin(){
        System.out.println("开始登录");
        // Runs on the UI thread, and the result reaches the script only through the callback,
        // never as a return value.
        MainActivity.instance.runOnUiThread(()->{
            // When ADSwitch.open8 is set, the login bridge is skipped and the script gets the
            // string "hello", so the script receives either a boolean or a string.
            if (!ADSwitch.open8) {
                ADBridge.LogIn(new ADCall() {

                    @Override
                    public void Success() {
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "getLogin", true);
                    }

                    @Override
                    public void Failure() {
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "getLogin", false);

                    }
                });
            }else {
                ExportJavaFunction.CallBackToJS(JSBridge.class, "getLogin", "hello");
            }
        });

    }


    public static void CheckPermission()
    {
        MainActivity.CheckPermission();

    }
}
