/*
 * Runnable that asks ADBridge to play a video ad on MainActivity.
 */
package demo;

import AD.ADBridge;

class PlayVideoTask implements Runnable
{
   @Override
   public void run()
   {
       ADBridge.PlayVideo(MainActivity.instance);  //调视频广告
   }
}
