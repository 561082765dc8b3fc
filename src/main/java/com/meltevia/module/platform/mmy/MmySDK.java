/*
 * Routes the integer method codes sent by the bridge to the ad SDK's features. Code 1 initializes
 * the SDK, codes 4 to 8 open splash, native, interstitial, banner or rewarded video ads, -7 closes
 * the banner and -1 quits. readMethod is the single entry point and works with the mactivity and
 * m_JsCAll fields inherited from PlatformBase. Code 1 has to come first, because only a successful
 * start stores the ad manager that the other ad classes read, and it then opens the splash.
 * Rewarded videos are throttled by the shared static LastVideoTime, which RewardVideoAD also
 * updates.
 */
package com.meltevia.module.platform.mmy;

import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.mmy.CSJAD.BannerAdView;
import com.meltevia.module.platform.mmy.CSJAD.CSJSplashActivity;
import com.meltevia.module.platform.mmy.CSJAD.InsertAdNew;
import com.meltevia.module.platform.mmy.CSJAD.RewardVideoAD;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;

public class MmySDK extends PlatformBase {

    private String TAG = "MMY_SDK";

    @Override
    public void readMethod(int Method, String message){
        // The base class sees every code first; codes with no case here, such as 9, -2 and -3 from
        // JSBridge, get only that base handling.
        super.readMethod(Method,message);
        switch (Method) {
            case 1:
                initADSDSK(message);
                break;
            case 2:
                initSDK(message);
                break;
            case 3:
                login();
                break;
            case 4:
                SplashAD(message);
                break;
            case 5:
                NativeAD(message);
                break;
            case 6:
                // Code 6 goes through NativeAD, so codes 5 and 6 both load through InsertAdNew.
                InsertAD(message);
                break;
            case 7:
                BannerAD(message);
                break;
            case -7:
                closeBanner(message);
                break;
            case 8:
                RewardVideoAd(message);
                break;
            case 101:
                moreGame();
                break;
            case -1:
                finishApp(message);
                break;
        }
    }

    private void initADSDSK(String message){
        // The message is the app id chosen in JSBridge.initBUAdSDK; debug mode follows whether the
        // APK is a debug build.
        TTAdSdk.init(mactivity,
                 new TTAdConfig.Builder()
                        .appId(message)
                        .useTextureView(true)
                        .appName(WindowHelper.getAppName(mactivity))
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(WindowHelper.isApkInDebug(mactivity))
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .build());
        // start reports back asynchronously; on failure the error is only logged and the ad
        // manager is never stored.
        TTAdSdk.start( new TTAdSdk.Callback() {
            @Override
            public void success() {
                MyTTAdManager.ttAdManager = TTAdSdk.getAdManager();
                // Passes null as the splash id, so on this automatic launch CSJSplashActivity
                // receives a null "splash_rit" extra, unlike code 4, which forwards an id.
                SplashAD(null);
            }

            @Override
            public void fail(int errCode, String errMsg) {
                Log.d(TAG,"errCode==="+errCode+",errMsg==="+errMsg);
            }
        });
    }

    private void moreGame(){

    }

    private void initSDK(String message){}

    private void login(){}

    private void SplashAD(String message){
        Intent go_childActivity = new Intent(mactivity,CSJSplashActivity.class);
        go_childActivity.putExtra("splash_rit", message);
        mactivity.startActivity( go_childActivity );
    }

    private void BannerAD(String message){
        BannerAdView.getInstance(mactivity).loadAd(message);
    }

    private void InsertAD(String message){
        NativeAD(message);
    }

    private void NativeAD(String message){
        InsertAdNew.getInstance(mactivity).loadAd(message);
    }

    /**
     * Shared throttle timestamp in epoch milliseconds; it starts at 0, so the first request always
     * passes.
     */
    public static long LastVideoTime = 0l;
    private void RewardVideoAd(String message){
        // Rejects a request that comes within 5000 ms of the last stamp; with LastVideoTime at
        // 10000, requests are refused up to 15000 and accepted from 15001.
        if(System.currentTimeMillis()<=LastVideoTime+5000){
            WindowHelper.showToast(mactivity,"广告请求点击过于频繁，请稍后重试");
            return;
        }
        // Stamped before loading, so repeated taps are refused while the ad is still loading.
        LastVideoTime = System.currentTimeMillis();
        RewardVideoAD.getInstance(mactivity,m_JsCAll).loadAD(message);
    }


    private void closeBanner(String message){
        BannerAdView.getInstance(mactivity).close();
    }


    private void finishApp(String message){
        // Finishes the activity and then ends the whole process with exit status 0.
        mactivity.finish();
        System.exit(0);
    }


}
