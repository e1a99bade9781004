/*
 * Starts MainActivity under Robolectric and checks its start-up and permission flow. The splash
 * stays up until a 3-second delay passes; after it, the engine view fills the content and
 * lifecycle calls reach the plugin. Back ends the activity. The storage permissions are asked for
 * only when ADSwitch.qxkg, MyApplication.IsNowDay and the stored permission flag all allow it, and
 * a denial clears that flag. JSBridgeTest shares the static helpers.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import AD.ADSwitch;
import Tool.StorageTool;
import Tool.TimeTool;
import protocol.PermissionUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup runs create, start, postCreate, resume and visible, so the splash is already showing.
     */
    static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void passSplashDelay() {
        // Runs every main-looper task due within the next 3 seconds, which covers the splash
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static boolean logged(String tag, String message) {
        // Matches whole messages exactly, unlike the prefix checks in HttpRequesterTest.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Before
    public void setUp() {
        // permissionCallback is static and set when CheckPermission asks, so it is cleared before
        // each test to keep the null checks meaningful.
        MainActivity.permissionCallback = null;
    }

    @Test
    public void splashShowsThenTheEngineViewBecomesTheContent() {
        MainActivity activity = start().get();
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // Start-up stores today as the first-open date in a fresh preferences store.
        assertEquals(TimeTool.GetDate(), StorageTool.GetStorageTool(activity).GetFirstTime());
        passSplashDelay();
        assertFalse(MainActivity.mSplashDialog.isShowing());
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first content child is read as a TextView whose text lists the engine's start
        // options.
        String text = ((TextView) content.getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("gameUrl=http://stand.alone.version/index.js"));
        assertTrue(text, text.contains("localize=true") && text.contains("threadMode=3"));
    }

    @Test
    public void lifecycleReachesThePluginOnlyOnceLoaded() {
        ActivityController<MainActivity> controller = start();
        controller.pause().resume();
        // Lifecycle calls made before the delay do not reach the plugin's log.
        assertFalse(logged("GameEngine", "onPause"));
        passSplashDelay();
        // After loading, the run down to destroy logs each plugin lifecycle call, including the
        // name spelled "onDestory".
        controller.pause().resume().pause().stop().destroy();
        assertTrue(logged("GameEngine", "onPause"));
        assertTrue(logged("GameEngine", "onResume"));
        assertTrue(logged("GameEngine", "onDestory"));
    }

    @Test
    public void backCallsExitAndEndsTheActivity() {
        MainActivity activity = start().get();
        // Both key halves are sent, as a real back press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("ADBridge", "Exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkPermissionAsksOnlyWhenAllThreeHold() {
        MainActivity activity = start().get();
        ADSwitch.qxkg = false;
        // With qxkg off, nothing is asked; with qxkg on but IsNowDay off, still nothing.
        MainActivity.CheckPermission();
        MyApplication.IsNowDay = false;
        ADSwitch.qxkg = true;
        MainActivity.CheckPermission();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(MainActivity.permissionCallback);

        // Only once both are true, with the stored flag still at its default of true, is the
        // request made.
        MyApplication.IsNowDay = true;
        MainActivity.CheckPermission();
        assertArrayEquals(PermissionUtil.PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aDenialToastsAndStoresTheFlagSoItIsNotAskedAgain() {
        MainActivity activity = start().get();
        MainActivity.CheckPermission();
        // Request code 100 is PermissionManager.REQUEST_CODE, and one denial among the results
        // counts as a denial.
        activity.onRequestPermissionsResult(100, PermissionUtil.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(StorageTool.GetStorageTool(activity).GetPermission());

        // With the callback cleared again, the next CheckPermission stays silent because the
        // stored flag is now false.
        MainActivity.permissionCallback = null;
        MainActivity.CheckPermission();
        assertNull(MainActivity.permissionCallback);
    }
}
