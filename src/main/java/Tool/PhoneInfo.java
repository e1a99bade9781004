package Tool;

import com.qqhd.kbdmm2.vivo.R;

import demo.MyApplication;

public class PhoneInfo {
    /** Whether this build is the audit build: from the setting the app ships, false there. */
    public static boolean getIsAudit() {
        return MyApplication.context.getResources().getBoolean(R.bool.is_audit);
    }
}
