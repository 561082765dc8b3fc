/*
 * Full-screen loading dialog with a percent line and a tips block, each set through its own setter
 * and hidden or shown together.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ztj.lbdcf.R;

public class SplashDialog extends Dialog {

    private final TextView mPercent;
    private final TextView mTips;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        // Back cannot close it; only dismissSplash does.
        setCancelable(false);
        mPercent = findViewById(R.id.percent);
        mTips = findViewById(R.id.tips);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setPercent(int percent) {
        // Takes whole numbers only; 30 shows as "30%".
        mPercent.setText(percent + "%");
    }

    public void setTips(String[] tips) {
        // Tips become one block with a line each, so ["tip one","tip two"] shows on two lines.
        mTips.setText(TextUtils.join("\n", tips));
    }

    public void setFontColor(int color) {
        mPercent.setTextColor(color);
        mTips.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        findViewById(android.R.id.content).setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        // GONE rather than INVISIBLE, so the hidden text takes no space.
        int visibility = show ? View.VISIBLE : View.GONE;
        mPercent.setVisibility(visibility);
        mTips.setVisibility(visibility);
    }
}
