/*
 * Loads one rewarded video ad through the ad SDK's native loader and shows it as soon as its
 * material arrives. Outcomes go back to the script layer through the JsCall the instance was built
 * with. loadAD sends the request, and the load callback stores the ad and calls showAD. showAD
 * attaches the interaction listener, shows the ad on the held activity and then drops its
 * reference. Load or playback errors report 93007 and a verified reward reports 93006, both under
 * type 10004. Every failure and every show also refresh MmySDK.LastVideoTime, the timestamp MmySDK
 * uses to throttle requests.
 */
package com.meltevia.module.platform.mmy.CSJAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.module.platform.mmy.MmySDK;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;

public class RewardVideoAD {
    private static final String TAG = "RewardVideoActivity";
    /**
     * Lazily created singleton; getInstance keeps the activity and JsCall from the first call and
     * ignores the arguments of later calls.
     */
    private static RewardVideoAD rewardVideoAD;
    private JsCall m_jsCall;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mAd;
    private Activity mactivity;

    /**
     * Not synchronized; the shown caller reaches it through JSBridge's main-looper handler.
     */
    public static RewardVideoAD getInstance(Activity activity, JsCall jsCall) {
        if(rewardVideoAD ==null ) rewardVideoAD = new RewardVideoAD(activity,jsCall);
        return rewardVideoAD;
    }
    public RewardVideoAD(Activity activity, JsCall jsCall){
        mactivity = activity;
        m_jsCall = jsCall;
        // Depends on MyTTAdManager.ttAdManager having been assigned, which MmySDK does only in the
        // TTAdSdk.start success callback.
        mTTAdNative = MyTTAdManager.ttAdManager.createAdNative(activity);
    }

    public void loadAD(String adid){
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adid) //广告位id
                .setAdLoadType(TTAdLoadType.LOAD) //标注此次的广告请求为实时加载
                .build();

        //请求广告，加载完成后直接展示
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"激励视频失败code"+code+"MSG=="+message);
                // Stamping the time on a load failure restarts MmySDK's 5000 ms window, so another
                // request is refused for five seconds after an error.
                MmySDK.LastVideoTime = System.currentTimeMillis();
                m_jsCall.CallBackToJS(10004,93007,null);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {

            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is held in the field only until showAD shows it and clears it; showing
                // here at load time means the cached callbacks do nothing.
                mAd = ad;
                showAD();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }
        });
    }

    private void showAD(){
        // Returns early when no ad is held, for example when showAD runs again after the field was
        // cleared by an earlier show.
        if (mAd == null) {
            return;
        }
        mAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {

                // Moves the throttle window forward to the moment the video actually appears on
                // screen.
                MmySDK.LastVideoTime = System.currentTimeMillis();
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {

            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                // A playback error reports the same failure code as a load error and restarts the
                // throttle window.
                MmySDK.LastVideoTime = System.currentTimeMillis();
                m_jsCall.CallBackToJS(10004,93007,null);
            }

            //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.d(TAG,"激励视频onRewardVerify: "+rewardVerify);
                // Only a verified reward reports success (93006); an unverified one sends nothing,
                // so the script layer gets no reply in that case.
                if(rewardVerify){
                    m_jsCall.CallBackToJS(10004,93006,null);
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.d(TAG,"激励视频onRewardArrived: "+isRewardValid);
            }
        });
        mAd.showRewardVideoAd(mactivity);
        // Clearing the reference makes each loaded ad show at most once; a new reward needs a new
        // loadAD.
        mAd = null;
    }
}
