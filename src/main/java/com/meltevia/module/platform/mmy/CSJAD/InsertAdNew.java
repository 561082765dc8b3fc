/*
 * Requests a full-screen video ad through the shared MyTTAdManager.ttAdManager and shows it on the
 * bound activity as soon as it loads. Like the banner, it is a single instance tied to the first
 * activity given. Load errors are only logged, so the caller gets no word of a failure.
 */
package com.meltevia.module.platform.mmy.CSJAD;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;

public class InsertAdNew {
    private static final String TAG = "InsertAdNew";
    private static InsertAdNew insertAdNew;
    private Activity mactivity;

    public static InsertAdNew getInstance(Activity activity) {
        if(insertAdNew ==null ) insertAdNew = new InsertAdNew(activity);
        return insertAdNew;
    }
    public InsertAdNew(Activity activity){
        mactivity = activity;
    }

    public void loadAd(String codeId){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        //请求新插屏广告，加载完成后直接展示
        MyTTAdManager.ttAdManager.createAdNative(mactivity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"插屏失败code"+code+"MSG=="+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Shown at once on load, without waiting for either cache callback.
                ad.showFullScreenVideoAd(mactivity);
            }

            // The listener interface requires both cached callbacks; both are left empty.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }
}
