/*
 * Displays a text asset in a simple screen: the intent supplies the asset file name and a tips
 * line, the file is decoded as UTF-8 into a text view, and a button closes the screen.
 */
package protocol;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.qqhd.kbdmm2.vivo.R;

import java.io.IOException;
import java.io.InputStream;

public class WebViewActivity extends Activity {


    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        final TextView textView = findViewById(R.id.textView);
        final TextView tipsView = findViewById(R.id.tipsView);
        try {
            AssetManager asset=getAssets();
            // Tips are set before the file opens, so they still show if opening fails.
            tipsView.setText(getIntent().getStringExtra("web_view_tips"));
            InputStream input = asset.open(getIntent().getStringExtra("web_view_file_name") );
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            textView.setText(new String(buffer,"UTF-8"));
        } catch (IOException e) {
            // On a read error the text view keeps its layout content.
            e.printStackTrace();
        }
        findViewById(R.id.close_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to whatever started this activity.
                finish();
            }
        });
    }
}
