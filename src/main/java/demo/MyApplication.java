/*
 * Application subclass that runs before any activity and publishes static state: the application
 * context, this instance, and IsNowDay, which MainActivity.CheckPermission reads. It also starts
 * the crash handler, the network watch and the screenshot detector.
 * NetWorkRealTimeRegister stores each network type in netType and exits the process
 * one second after it becomes 0. onTerminate unregisters that detector.
 */
package demo;

import Tool.InterTool;
import Tool.LoopTool;
import Tool.NetworkDetector;
import Tool.NetworkStateReceiver;
import Tool.NeverCrash;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.volcengine.mobsecBiz.metasec.ml.ScreenshotDetector;

public class MyApplication extends Application
{
    public static Context context;  // 整体的context 方便调用
    public static boolean IsNowDay; // 判断是否是当天
    public static MyApplication Instance;  //全局实例
    static String TAG ="MyApplication";
    public static int netType;  // 网络类型  0 表示没网
    public static NetworkDetector networkDetector; // 网络自动检测
    public static ScreenshotDetector screenshotDetector; // held so that it keeps its observers
    @Override
    public void onCreate()
    {
        super.onCreate();
        Instance = this;
        IsNowDay = InterTool.CheckTowDay(this);  // 判断是否为当天
        // context is assigned after the date check, so CheckTowDay receives this rather than the
        // static field.
        context =   getApplicationContext();
        initCrash();
        NetWorkRealTimeRegister();
        screenshotDetector = new ScreenshotDetector(this);
        screenshotDetector.start();
    }


    private void initCrash(){
        NeverCrash.init(new NeverCrash.CrashHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
               Log.d(TAG,"程序异常请将日志发给研发人员");
            }
        });
    }



    public void NetWorkRealTimeRegister()
    {
        networkDetector = new NetworkDetector(context);
        networkDetector.register(new NetworkStateReceiver.NetStateListener() {
            @Override
            public void onNetworkStateChanged(int netType) {
                MyApplication.netType = netType;
                Log.d(TAG, "onNetworkStateChanged: "+netType);
                if (netType ==0){
                    Toast.makeText(MyApplication.Instance, "网络无法链接~正在退出", Toast.LENGTH_LONG).show();
                    // The 1000 ms delay lets the toast appear before System.exit(0) ends the
                    // process.
                    LoopTool.postDelay(1000,()->{
                        System.exit(0);
                    });
                }
            }
        });
    }






    @Override
    public void onTerminate()
    {
        networkDetector.unregister();
        super.onTerminate();
    }


}
