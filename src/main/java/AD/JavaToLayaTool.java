/*
 * Hands the result of a video ad back to the game script, under ADMgr.playVideoAD.
 */
package AD;

import layaair.game.browser.ExportJavaFunction;

import demo.ADMgr;

public class JavaToLayaTool {
    public static void VideoCallBack(String result) {
        ExportJavaFunction.CallBackToJS(ADMgr.class, "playVideoAD", result);
    }
}
