// Stand-in for the CSJ ad SDK (an ad service): only what the project calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {
    /**
     * This only logs, whereas the SDK opens its full-screen player.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Log.d("TTAdSdk", "full screen video ad shown on " + activity.getLocalClassName());
    }
}
