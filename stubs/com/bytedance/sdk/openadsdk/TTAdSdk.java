// Stand-in for the CSJ ad SDK (an ad service): only what the project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdConfig sConfig;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    // Starts only when init was given an app id.
    public static void start(Callback callback) {
        // Answers at once on the calling thread, unlike the SDK, which starts in the background.
        if (sConfig == null || TextUtils.isEmpty(sConfig.appId)) {
            callback.fail(4000, "no app id");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
