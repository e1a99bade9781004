/*
 * Robolectric tests of the protocol consent screen and the agreement text viewer. Each consent
 * test builds ProtocolActivity through setup(), takes the dialog it showed and clicks one of its
 * buttons. Agreeing stores the flag in SharedInfoService and leads through SplashActive to
 * MainActivity. Disagreeing or closing finishes the page and starts nothing. WebViewActivity is
 * built from an intent carrying a tips text and an asset file name.
 */
package protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.qqhd.kbdmm2.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import AD.SplashActive;
import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    /**
     * setup() runs the activity up to resumed, so the dialog is already showing, and each tested
     * button must dismiss it.
     */
    private static Activity clickInDialog(int buttonId) {
        Activity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
        return activity;
    }

    @Test
    public void agreeStoresItAndGoesOnThroughSplashToMainActivity() {
        Activity activity = clickInDialog(R.id.dialog_agree);
        assertTrue(SharedInfoService.getInstance(activity).getIsAgreeProtocol());
        assertTrue(activity.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // can be read once.
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActive.class.getName(), splash.getComponent().getClassName());

        // Building SplashActive from the captured intent checks the hand-off using exactly what
        // ProtocolActivity sent.
        Activity splashActive = Robolectric.buildActivity(SplashActive.class, splash).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splashActive).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splashActive.isFinishing());
    }

    @Test
    public void disagreeAndCloseEndThePageWithoutAgreeing() {
        // Both buttons share one test because they are expected to behave alike.
        for (int buttonId : new int[]{R.id.dialog_disagree, R.id.dialog_close}) {
            Activity activity = clickInDialog(buttonId);
            assertTrue(activity.isFinishing());
            // Null here means the page started no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(SharedInfoService.getInstance(activity).getIsAgreeProtocol());
        }
    }

    @Test
    public void agreedStartShowsNoDialog() {
        // Storing agreement before the build makes ProtocolActivity skip the dialog and go
        // straight on to SplashActive.
        SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).setIsAgreeProtocol(true);
        Activity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SplashActive.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity webView(String fileName) {
        // The extras carry the tips text shown in tipsView and the asset path whose text is loaded
        // into textView.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("web_view_tips", "tips").putExtra("web_view_file_name", fileName);
        Activity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("tips", ((TextView) activity.findViewById(R.id.tipsView)).getText().toString());
        return activity;
    }

    @Test
    public void webViewShowsTheAssetAndClosesOnItsButton() {
        Activity activity = webView("PrivacyAgreement/UserAgreement.txt");
        // The user agreement asset's text begins with that heading.
        assertTrue(((TextView) activity.findViewById(R.id.textView)).getText().toString().startsWith("用户协议"));
        activity.findViewById(R.id.close_web).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewKeepsItsLayoutTextForAMissingFile() {
        Activity activity = webView("PrivacyAgreement/missing.txt");
        // A missing asset leaves textView with the web_view_empty text.
        assertEquals(activity.getString(R.string.web_view_empty),
                ((TextView) activity.findViewById(R.id.textView)).getText().toString());
    }
}
