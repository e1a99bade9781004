/*
 * Robolectric tests of the application class, run against the MyApplication instance that
 * Robolectric creates for each test. They read its static fields and the shadows of Android
 * services. The network test sets the shadow connectivity manager's active network, sends the
 * connectivity broadcast and idles the main looper before checking the receiver's effects. Other
 * tests check that the receiver is unregistered on termination, that an uncaught thread exception
 * reaches the app's handler, and that the screenshot detector watches both image stores.
 */
package demo;

import static demo.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import Tool.InterTool;
import Tool.NetworkStateReceiver;
import Tool.StorageTool;
import Tool.TimeTool;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * The cast relies on Robolectric having built MyApplication as the test application.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void isNowDayOnAFirstStartAndOnALaterDay() {
        assertTrue(MyApplication.IsNowDay);
        // On a first start CheckTowDay answers true; storing a first time of 2000-01-01 makes it
        // answer false.
        assertTrue(InterTool.CheckTowDay(app));
        StorageTool.GetStorageTool(app).SetFirstTime("2000-01-01");
        assertFalse(InterTool.CheckTowDay(app));
    }

    @Test
    public void aNetworkChangeToNoneToastsAndSchedulesTheExit() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so idle() must run before the receiver's
        // effects can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // TYPE_WIFI is 1, so the receiver is expected to record 2, while 0 means no network, as
        // checked further down.
        assertEquals(ConnectivityManager.TYPE_WIFI + 1, MyApplication.netType);
        assertNull(ShadowToast.getTextOfLatestToast());
        // ZERO means nothing is left queued, so a connected network schedules no exit.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        // The exit task is left unrun: it would end the test process.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MyApplication.netType);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // idle() runs only tasks that are already due, so a positive next time shows the exit is
        // queued with a delay.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }

    @Test
    public void onTerminateUnregistersTheNetworkReceiver() {
        // The network receiver is expected to be registered already when the application is
        // created.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof NetworkStateReceiver));
        app.onTerminate();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof NetworkStateReceiver));
    }

    @Test
    public void anUncaughtExceptionReachesTheCrashHandler() throws Exception {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        // join makes sure the handler has written its log line before the assertion reads it.
        thread.join();
        assertTrue(logged("MyApplication", "程序异常请将日志发给研发人员"));
    }

    @Test
    public void theScreenshotDetectorIsStartedAndWatchesMedia() {
        assertNotNull(MyApplication.screenshotDetector);
        assertFalse(shadowOf(app.getContentResolver())
                .getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
        assertFalse(shadowOf(app.getContentResolver())
                .getContentObservers(MediaStore.Images.Media.INTERNAL_CONTENT_URI).isEmpty());
    }
}
