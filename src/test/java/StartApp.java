/*
 * Starts the app under Robolectric as a user would (README's start command): launches the
 * launcher activity, agrees in the agreement dialog, follows the started activities to the game
 * screen, lets its 3-second splash delay pass, and prints each screen and the texts it shows.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qqhd.kbdmm2.vivo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import demo.MainActivity;
import protocol.ProtocolActivity;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // setup runs the launcher activity from create through visible, so any dialog it shows at
        // start-up is already up.
        Activity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        while (true) {
            System.out.println("== screen: " + activity.getClass().getName());
            // The latest dialog may come from an earlier screen; the isShowing check skips it once
            // agreeing has dismissed it.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog:");
                print(dialog.getWindow().getDecorView());
                View agree = dialog.findViewById(R.id.dialog_agree);
                // Only a dialog with an agree button is clicked; any other is just printed.
                if (agree != null) {
                    System.out.println("-- click: " + ((TextView) agree).getText());
                    agree.performClick();
                }
            }
            // The loop stops at the game screen before it looks for a further started activity.
            if (activity instanceof MainActivity) {
                break;
            }
            // Each next screen is built from the exact intent that started it, so its extras reach
            // it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Lets the game screen's delayed splash work run before its views are printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("== after 3 s: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown skips texts that are hidden or sit under a hidden parent. Buttons are TextViews,
        // so their labels print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
