/*
 * Agreement dialog: a title, the content view it is given, and agree / disagree / close
 * buttons. Each button dismisses the dialog and then tells the callback or the close listener.
 */
package protocol;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.qqhd.kbdmm2.vivo.R;

public class ProtocolDialog extends Dialog {

    public interface ProtocalDialogCallback {
        void okCallback(boolean isOk);

        void cancelCallback();
    }

    private ProtocalDialogCallback callback;
    private ICloseDlgListener closeDlgListener;

    public ProtocolDialog(Activity activity, String title, View content) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.protocol_dialog);
        // An empty title keeps the layout's own.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.dialog_title)).setText(title);
        }
        ((ViewGroup) findViewById(R.id.dialog_content)).addView(content);
        findViewById(R.id.dialog_agree).setOnClickListener(v -> {
            dismiss();
            callback.okCallback(true);
        });
        findViewById(R.id.dialog_disagree).setOnClickListener(v -> {
            dismiss();
            callback.cancelCallback();
        });
        findViewById(R.id.dialog_close).setOnClickListener(v -> {
            dismiss();
            closeDlgListener.onCloseDlg();
        });
    }

    public void setCallback(ProtocalDialogCallback callback) {
        this.callback = callback;
    }

    public void setICloseDlgListener(ICloseDlgListener closeDlgListener) {
        this.closeDlgListener = closeDlgListener;
    }
}
