/*
 * Shows the privacy policy in a WebView and, on first launch, lets the user into MainActivity only
 * after they agree, storing the agreement under "Hilp_agree". When an agreement is already stored
 * it goes straight to MainActivity, unless JSBridge.YSshow reopened it with "secoundIn" set to
 * true. In that case the bottom buttons are hidden and the alternate view is shown. It registers
 * itself with ActiivtyStack for its lifetime, records its class in WindowHelper.firstAct so it can
 * be reopened, and keeps the window full screen whenever it has focus.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.meltevia.layagame.modulebase.Utils.ActiivtyStack;
import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.ztj.lbdcf.R;

public class PrivacyActivity1 extends Activity {

    /**
     * Static reference to the latest instance, which the click handlers use to start MainActivity.
     */
    public static Activity activity = null;

    private WebView webView;

    /**
     * True only when opened through YSshow; a launch without the extra defaults to false.
     */
    boolean secoundIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy1);

        ActiivtyStack.getScreenManager().pushActivity(this);

        secoundIn = getIntent().getBooleanExtra("secoundIn",false);

        findViewById(R.id.bottom_btn).setVisibility(View.VISIBLE);
        if(secoundIn) {
            findViewById(R.id.bottom_btn).setVisibility(View.GONE);
            findViewById(R.id.scound).setVisibility(View.VISIBLE);
        }

        // Lets JSBridge.YSshow reopen this class without naming it.
        WindowHelper.firstAct = getClass();

        webView = findViewById(R.id.MywebView);

        // When offline, loads the bundled asset page; when online, loads the remote policy page.
        if(!WindowHelper.NetOline(this)){
            webView.loadUrl("file:///android_asset/web/index.html");
        }else{
            webView.loadUrl("https://www.studio.example/aspcms/about/about-492.html");
        }

        activity = this;

        // Only the presence of the key is checked, not the value stored under it.
        boolean has_agree = SPUtils.contains(PrivacyActivity1.this,"Hilp_agree");
        if(!secoundIn&&has_agree){
            Intent intent = new Intent(activity,MainActivity.class);
            activity.startActivity(intent);
            // finish does not stop onCreate, so the listener setup below still runs on the
            // finishing activity.
            finish();
        }

        agree = findViewById(R.id.agree);
        refuse = findViewById(R.id.refuse);
        know = findViewById(R.id.know);

        agree.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Saving the agreement makes later first-time launches skip this screen.
                SPUtils.put(activity,"Hilp_agree",true);
                Intent intent = new Intent(activity,MainActivity.class);
                activity.startActivity(intent);
                PrivacyActivity1.this.finish();
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing closes the screen without saving anything, so the prompt returns on the
                // next launch.
                PrivacyActivity1.this.finish();
            }
        });
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without changing the saved choice.
                PrivacyActivity1.this.finish();
            }
        });
    }


    Button agree,refuse,know;


    @Override
    protected void onDestroy() {
        // Balances the push in onCreate, so the stack does not keep a destroyed activity.
        ActiivtyStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            // Reapplied each time focus returns, for example after a dialog, so the screen goes
            // back to immersive full screen.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
            //自适应刘海屏幕
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // The cutout mode field exists only from Android P (API 28) onward; older versions
            // keep the default attributes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(attributes);
        }
    }
}
