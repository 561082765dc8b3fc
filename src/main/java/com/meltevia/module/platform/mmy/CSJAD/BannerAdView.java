/*
 * Loads one banner express ad through the shared MyTTAdManager.ttAdManager and pins its view to
 * the bottom of the activity's content frame, replacing any banner already shown. The ad manager
 * must be assigned before loadAd is called. close detaches and destroys the current ad and is also
 * called from the load callback, so at most one banner is on screen at a time.
 */
package com.meltevia.module.platform.mmy.CSJAD;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;

import java.util.List;

public class BannerAdView {
    private static final String TAG = "BannerAdView";
    /**
     * Single instance; the activity passed to the first getInstance call is kept and later
     * arguments are ignored.
     */
    private static BannerAdView bannerAdView;
    private TTNativeExpressAd mAd;
    private Activity mactivity;

    public static BannerAdView getInstance(Activity activity) {
        if(bannerAdView ==null ) bannerAdView = new BannerAdView(activity);
        return bannerAdView;
    }
    public BannerAdView(Activity activity){
        mactivity = activity;
    }

    public void loadAd(String codeId){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        //加载完成后展示在屏幕底部
        MyTTAdManager.ttAdManager.createAdNative(mactivity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"banner失败code"+code+"MSG=="+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves the current banner in place.
                if (ads == null || ads.isEmpty()) return;
                close();
                mAd = ads.get(0);
                mAd.render();
                // addContentView adds to the activity's content FrameLayout, so the gravity in
                // these LayoutParams puts the banner at the bottom, over the game.
                mactivity.addContentView(mAd.getExpressAdView(), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        });
    }

    public void close(){
        // With nothing shown close does nothing, so hiding twice is harmless.
        if (mAd == null) return;
        View view = mAd.getExpressAdView();
        ((ViewGroup) view.getParent()).removeView(view);
        mAd.destroy();
        // Cleared so the next close or load does not touch a destroyed ad.
        mAd = null;
    }
}
