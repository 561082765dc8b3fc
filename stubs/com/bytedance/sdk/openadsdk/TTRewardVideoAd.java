// Stand-in for the CSJ ad SDK (an ad service): only what the project calls.
// Showing plays for a few seconds on the main looper, then rewards and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener shown = listener;
        shown.onAdShow();
        // Unlike the SDK, no video screen opens; after 3000 ms on the main looper the callbacks
        // below fire in this fixed order.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.onVideoComplete();
                shown.onRewardVerify(true, 1, "reward", 0, null);
                shown.onRewardArrived(true, 0, new Bundle());
                shown.onAdClose();
            }
        }, 3000);
    }
}
