/*
 * Keeps whether the user has agreed to the user agreement and privacy policy, in
 * SharedPreferences, so that a later start goes on without the agreement dialog.
 */
package protocol;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedInfoService {
    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        preferences = context.getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean isAgree) {
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, isAgree).apply();
    }
}
