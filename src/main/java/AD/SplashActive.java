/*
 * The splash activity ProtocolActivity starts once the user has agreed: it shows no splash ad
 * here, and goes straight on to the game screen.
 */
package AD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import demo.MainActivity;

public class SplashActive extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
