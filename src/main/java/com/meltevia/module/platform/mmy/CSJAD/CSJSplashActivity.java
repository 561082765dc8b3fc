/*
 * Full-screen activity that loads a splash ad for the code id in the "splash_rit" extra and shows
 * it in a bare FrameLayout. Control runs load, then render, then the ad's own listener. Every way
 * out, whether load failure, render failure or the ad closing, calls finish, which returns to the
 * screen that started it.
 */
package com.meltevia.module.platform.mmy.CSJAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;

public class CSJSplashActivity extends Activity {
    private static final String TAG = "CSJSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // final so the anonymous listeners can capture it for showSplashView.
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getIntent().getStringExtra("splash_rit"))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        MyTTAdManager.ttAdManager.createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Nothing is shown on load; the view goes up only once rendering succeeds.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG,"开屏加载失败code"+error.getCode()+"MSG=="+error.getMsg());
                finish();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // The listener is set before showSplashView so that the show and close events
                // reach it.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d(TAG,"开屏展示");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        Log.d(TAG,"开屏关闭"+closeType);
                        finish();
                    }
                });
                ad.showSplashView(container);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG,"开屏渲染失败code"+error.getCode()+"MSG=="+error.getMsg());
                finish();
            }
        }, 3500);
    }
}
