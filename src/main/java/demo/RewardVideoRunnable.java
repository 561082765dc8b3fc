/*
 * Posted by JSBridge.loadRewardvideoAd; it reads "id" from the JSON and sends it to the platform
 * as code 8, which MmySDK turns into a throttled rewarded video request.
 */
package demo;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class RewardVideoRunnable implements Runnable{
    final JSONObject jsobject;
    RewardVideoRunnable(final JSONObject jsobject) {
        this.jsobject = jsobject;
    }

    @Override
    public void run() {
        try {
            String adid = jsobject.getString("id");
            Log.d(JSBridge.TAG, "激励视频id===>" + adid);
            // mplatformBase is not checked for null here.
            JSBridge.mplatformBase.readMethod(8,adid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
