/*
 * Holds static ad state and entry points that the game side calls, with a single eagerly created
 * instance. Work touching views or the ad bridge is moved onto the main thread, either through
 * MainActivity.runOnUiThread or one of the two main-looper handlers. msg_iconAd_handler and
 * hideMessageAd share iconAd_handler, so hiding cancels any pending re-show. CanShowInterstitial
 * picks a push style from the scene name before calling showInterstitial.
 */
package demo;

import AD.ADBridge;
import AD.ADSwitch;
import AD.JavaToLayaTool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class ADMgr
{
    public static Context context;
    private static final String Tag = "ADMgr";
    //是否输出
    public static final boolean isDebug = true;
    public static Handler 	m_Handler = new Handler(Looper.getMainLooper());
    public  static ADMgr 	instance = new ADMgr();
    // 记录广告是否初始化完毕
    public static boolean isAdInit = false;
    private static final int FETCH_TIME_OUT = 3000;
    // 是有视频广告 已经看到结束   为了回调使用
    public  static boolean  videoonComplete = false;

    //退出的窗口
    public static void exitGame()
    {
        // Relies on MainActivity.onCreate having set instance; before that, instance is null and
        // this line throws a NullPointerException.
        MainActivity.instance.finish();
        Log.e("me_sdk","SDK退出");
    }

    /**
     * banner view 是否显示
     * @param show
     */
    public static void setBannerVisible(boolean show)
    {

    }

    public static void createBannerAd()
    {

    }

    public static View nativeInserAdView = null;
    public static View nativeBannerView = null;

    /**
     * 隐藏信息流广告
     */
    public static void hideMessageAd()
    {
        MainActivity.instance.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Drops any queued run of msg_iconAd_handler first, so an icon ad scheduled for
                // later does not reappear right after being hidden.
                iconAd_handler.removeCallbacks(msg_iconAd_handler);
                ADBridge.HideIcon();


                Log.d(Tag,"隐藏信息流广告123456789  ");
            }
        });
    }

    public static String ViewPos = null;
    public static Handler iconAd_handler = new Handler(Looper.getMainLooper());
    public static Runnable msg_iconAd_handler = new Runnable() {
        @Override
        public void run() {
            // istype3 is one-shot: it is cleared before use, so only the next run forces position
            // "1", and later runs fall back to ViewPos.
            if (istype3){
                istype3 = false;
                ADMgr.showIconAd("1");
            }else{
                ADMgr.showIconAd(ViewPos);
            }
        }
    };

    public static void playVideoAD()
    {
        // Reports success and then close to the game side at once, with no ad bridge call in
        // between.
        JavaToLayaTool.VideoCallBack("onSuccess");
        JavaToLayaTool.VideoCallBack("onAdClose");
    }

    public static long mLastBannerTime = 0;
    /**
     * 15 * 1000 = 15000 milliseconds.
     */
    public static long bannerInterval = 15 * 1000;//刷新间隔15s

    public static String IconName = null;
    public static boolean istype3 = false;
    public static void showIconAd(String position) {
        ADBridge.ShowIcon(position);

    }

    public static void showInterstitial(boolean isMiddlePush){
        ADBridge.ShowInterstitial(isMiddlePush);
    }

    public static void CanShowInterstitial(String businessScene){
        m_Handler.post(new Runnable()
        {
            @Override
            public void run() {
                boolean isMiddlePush = true;
                // Both branches set ADSwitch.CanShowInterstitial to true, so the scene only picks
                // the style. For example, "dtcp" leads to showInterstitial(false), while an
                // unlisted scene such as "abc" keeps true.
                switch (businessScene){
                    case "dczcp" :
                    case "dtcp" :
                    case "hxgg" :
                    case "wwcp" :
                    case "bxcp" :
                    case "bosscp" :
                        ADSwitch.CanShowInterstitial = true;
                        isMiddlePush = false;
                        break;
                    default:
                        ADSwitch.CanShowInterstitial = true;
                        break;
                }
                Log.d("CanShowInterstitial","开始插屏" + isMiddlePush + businessScene);
                showInterstitial(isMiddlePush);
            }
        });


    }
};
