package protocol;

import AD.ADSwitch;

import android.app.Activity;
import android.content.Intent;

public class PrivacyTool {
    public static void Privacy(Activity activity, String assetFileName, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(
                "web_view_tips",
                title
        );

        intent.putExtra(
                "web_view_file_name",
                assetFileName
        );

        activity.startActivity(intent);
        ADSwitch.CanAwake.set(false);
    }
}
