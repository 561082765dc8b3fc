// Stand-in for the CSJ ad SDK (an ad service): only what the project calls.
// The express view is a plain solid placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0, 90, 160));
        view.setMinimumHeight(150);
    }

    /**
     * Empty here, whereas the SDK renders the ad and reports the result to a listener.
     */
    public void render() {
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
    }
}
