/*
 * Full-screen splash shown over MainActivity while the engine is not yet loaded: a plain
 * background with a tips line, a loading percent and an info line, each changed by JSBridge.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qqhd.kbdmm2.vivo.R;

public class SplashDialog extends Dialog {
    private final View rootView;
    private final TextView tipsView;
    private final TextView percentView;
    private final TextView infoView;

    public SplashDialog(Activity activity) {
        // The full-screen, no-title theme lets the splash cover the whole activity.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        // Not cancelable, so back or an outside touch cannot remove it; only dismissSplash does.
        setCancelable(false);
        // findViewById finds these views only after setContentView, hence this order.
        rootView = findViewById(R.id.splash_root);
        tipsView = findViewById(R.id.splash_tips);
        percentView = findViewById(R.id.splash_percent);
        infoView = findViewById(R.id.splash_info);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
        percentView.setTextColor(color);
        infoView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        // Each tip gets its own line: ["a","b"] shows as "a\nb".
        tipsView.setText(TextUtils.join("\n", tips));
    }

    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // There is no range check: 42 shows as "42%", and any int is shown as given.
        percentView.setText(percent + "%");
    }

    public void showTextInfo(boolean flag) {
        // GONE frees the line's space, unlike INVISIBLE.
        infoView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
