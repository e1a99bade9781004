package protocol;

import AD.ADBridge;
import AD.SplashActive;

import Tool.StorageTool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.qqhd.kbdmm2.vivo.R;
import com.wh.authsdk.AuthApplication;

import demo.MyApplication;

/**
 * 协议页面(用户协议, 隐私协议, 运行时权限)
 * @ClassName ProtocolActivity
 */
public class ProtocolActivity extends Activity implements ProtocolDialog.ProtocalDialogCallback, ICloseDlgListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AuthApplication.attach(this);
        super.onCreate(savedInstanceState);

        initProtocol();
    }

    private void initProtocol() {
        SharedInfoService sharedInfoService = SharedInfoService.getInstance(ProtocolActivity.this);
        if(!sharedInfoService.getIsAgreeProtocol()) {
            showProtocol();
        }else {
            enterSplash();
        }
    }

    /** 显示服务协议和隐私协议对话框*/
    private void showProtocol() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View privacyDlgView = inflater.inflate(R.layout.privacy_dialog_content, null);
        ProtocolDialog privatePolicyDlg = new ProtocolDialog(this, "", privacyDlgView);
        privatePolicyDlg.setCallback(this);
        privatePolicyDlg.setICloseDlgListener(this);
        privatePolicyDlg.setCanceledOnTouchOutside(false);
        privatePolicyDlg.show();
    }

    private void enterSplash() {
        StorageTool.GetStorageTool(this).SetPassSDKPermission(true);
        ADBridge.InitSDk(MyApplication.Instance);
        ADBridge.SetPermissionActive(this);

        Intent splashIntent = new Intent(this, SplashActive.class);
        startActivity(splashIntent);
        finish();
    }

    @Override
    public void okCallback(boolean isOk) {
        SharedInfoService.getInstance(this).setIsAgreeProtocol(isOk);
        enterSplash();
    }

    @Override
    public void cancelCallback() {
        finish();
    }

    @Override
    public void onCloseDlg() {
        finish();
    }

    /**
     * 检查运行时权限：已全部授予则继续协议流程；
     * 否则请求被拒绝的权限，没有可请求的权限时关闭页面。
     */
    private void handleRuntimePermission() {
        if (!PermissionUtil.verifyPermissions(this, PermissionUtil.PERMISSIONS)) {
            // 获取被拒绝的权限
            String[] denyPermissions = PermissionUtil.getDenyPermissions(this, PermissionUtil.PERMISSIONS);

            if (denyPermissions == null || denyPermissions.length == 0) {
                finish();
                return;
            }
            //显示权限弹框
           PermissionUtil.requestPermissions(this, denyPermissions, 0);
        }else {
            initProtocol();
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        finish();
    }
}
