/*
 * Static switches the game screen and the bridge read. InitSwitch takes their start values from
 * the setting the app ships (res/values/config.xml); IsDebug is set by MainActivity from
 * PhoneInfo.getIsAudit().
 */
package AD;

import com.qqhd.kbdmm2.vivo.R;

import android.content.res.Resources;

import java.util.concurrent.atomic.AtomicBoolean;

import demo.MyApplication;

public class ADSwitch {
    public static boolean IsDebug = false;
    public static boolean qxkg = false;       // 是否申请存储权限
    public static boolean open8 = false;
    public static boolean CanShowInterstitial = false;
    public static AtomicBoolean CanAwake = new AtomicBoolean(true);

    public static void InitSwitch() {
        Resources res = MyApplication.context.getResources();
        qxkg = res.getBoolean(R.bool.switch_qxkg);
        open8 = res.getBoolean(R.bool.switch_open8);
        CanShowInterstitial = res.getBoolean(R.bool.switch_interstitial);
        CanAwake.set(res.getBoolean(R.bool.switch_awake));
    }
}
