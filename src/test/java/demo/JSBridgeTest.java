/*
 * Drives the static JSBridge and ADMgr entry points on a started MainActivity. The tests check the
 * splash changes, vibration lengths, the uid, the privacy pages and the login answer, plus the
 * values recorded on ExportJavaFunction and in the log. Where a bridge call posts its work to the
 * main looper, the test runs looper.idle before asserting.
 */
package demo;

import static demo.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.qqhd.kbdmm2.vivo.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import AD.ADSDKInit;
import AD.ADSwitch;
import layaair.game.browser.ExportJavaFunction;
import protocol.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    private MainActivity activity;
    private ShadowLooper looper;

    @Before
    public void setUp() {
        // Reuses MainActivityTest's helper, so the activity has been through create, start and
        // resume.
        activity = MainActivityTest.start().get();
        looper = shadowOf(Looper.getMainLooper());
    }

    private TextView splashText(int id) {
        // The splash views are read through the static dialog field on MainActivity.
        return (TextView) MainActivity.mSplashDialog.findViewById(id);
    }

    @Test
    public void splashControlsChangeWhatTheSplashShows() throws Exception {
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.setFontColor("#00FF00");
        JSBridge.bgColor("#FF0000");
        // 42.9 shows as "42%", so the fraction is dropped, not rounded.
        JSBridge.loading(42.9);
        JSBridge.showTextInfo(false);
        looper.idle();
        assertEquals("tip one\ntip two", splashText(R.id.splash_tips).getText().toString());
        // The font colour goes to all three texts, so checking the info line is enough.
        assertEquals(Color.GREEN, splashText(R.id.splash_info).getCurrentTextColor());
        // bgColor sets the root view's background, which is read back as a ColorDrawable.
        assertEquals(Color.RED, ((ColorDrawable) MainActivity.mSplashDialog.findViewById(R.id.splash_root).getBackground()).getColor());
        assertEquals("42%", splashText(R.id.splash_percent).getText().toString());
        // false gives GONE rather than INVISIBLE.
        assertEquals(View.GONE, splashText(R.id.splash_info).getVisibility());

        JSBridge.hideSplash();
        looper.idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void aBadColourFailsOnlyInsideThePostedTask() {
        JSBridge.setFontColor("not a colour");
        // The throw comes from looper.idle, so a caller of setFontColor never sees the parse error
        // itself.
        assertThrows(IllegalArgumentException.class, looper::idle);
    }

    @Test
    public void vibrateShortAndLong() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.vibrateShort();
        // vibrateShort asks for 20 ms and vibrateLong for 400 ms; the shadow keeps only the latest
        // length.
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        JSBridge.vibrateLong();
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void sendIMeiGivesTheUidElseTheAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-id");
        // With ADSDKInit.UId empty, the ANDROID_ID set above comes back; once a uid is set, it
        // wins.
        assertEquals("device-id", JSBridge.sendIMei());
        ADSDKInit.UId = "user-1";
        try {
            assertEquals("user-1", JSBridge.sendIMei());
        } finally {
            // Restoring the empty uid keeps later tests on the ANDROID_ID path.
            ADSDKInit.UId = "";
        }
    }

    @Test
    public void privacyPagesOpenAndClearCanAwake() {
        JSBridge.ingamePrivacy();
        // The flag is already cleared when the call returns, before any looper idle.
        assertFalse(ADSwitch.CanAwake.get());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The page is chosen by the asset path in the web_view_file_name extra.
        assertEquals("PrivacyAgreement/PrivatePolicy.txt", intent.getStringExtra("web_view_file_name"));
        JSBridge.showuser();
        assertEquals("PrivacyAgreement/UserAgreement.txt",
                shadowOf(activity).getNextStartedActivity().getStringExtra("web_view_file_name"));
    }

    @Test
    public void getLoginAsksTheSdkUnlessOpen8IsSet() {
        // Both switches start false, so the first getLogin answers false under the method name
        // getLogin.
        assertFalse(JSBridge.isDebug());
        assertFalse(JSBridge.getopens());
        JSBridge.getLogin();
        looper.idle();
        assertEquals("getLogin", ExportJavaFunction.lastMethod);
        assertEquals(false, ExportJavaFunction.lastValue);

        // With open8 set, the recorded answer becomes "hello" instead.
        ADSwitch.open8 = true;
        assertTrue(JSBridge.getopens());
        JSBridge.getLogin();
        looper.idle();
        assertEquals("hello", ExportJavaFunction.lastValue);
    }

    @Test
    public void playVideoAdReportsSuccessThenClose() {
        ADMgr.playVideoAD();
        // Success is logged first, and lastValue then holds the later "onAdClose" callback to the
        // ADMgr class.
        assertTrue(logged("ExportJavaFunction", "ADMgr.playVideoAD <- onSuccess"));
        assertEquals(ADMgr.class, ExportJavaFunction.lastClass);
        assertEquals("onAdClose", ExportJavaFunction.lastValue);
    }

    @Test
    public void adMgrCallsReachTheAdSdk() {
        // With istype3 set, running the icon handler directly is expected to log "ShowIcon 1".
        ADMgr.istype3 = true;
        ADMgr.msg_iconAd_handler.run();
        ADMgr.hideMessageAd();
        ADMgr.CanShowInterstitial("dtcp");
        looper.idle();
        assertTrue(logged("ADBridge", "ShowIcon 1"));
        assertTrue(logged("ADBridge", "HideIcon"));
        // The "dtcp" call leaves CanShowInterstitial true and logs an interstitial request with
        // false.
        assertTrue(ADSwitch.CanShowInterstitial);
        assertTrue(logged("ADBridge", "ShowInterstitial false"));
    }

    @Test
    public void exitGameEndsMainActivity() {
        ADMgr.exitGame();
        // isFinishing is checked rather than isDestroyed, since finish only schedules the
        // teardown.
        assertTrue(activity.isFinishing());
    }
}
