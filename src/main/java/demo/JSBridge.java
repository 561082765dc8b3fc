/*
 * Static entry points the game script calls by name. Each one hands its request to the platform
 * object on the main thread, and results return to the script through a single callback. Most
 * methods post a Runnable to m_Handler that reads "id" from the JSON argument and passes it to
 * mplatformBase.readMethod with a method code, whose meaning MmySDK defines. mplatformBase is
 * created by reflection in initPlatform, which only getChannelID and initBUAdSDK call, so one of
 * them must run before the other platform methods. The splash methods drive
 * MainActivity.mSplashDialog instead. Replies go through MyJsCAll to JsCall, which sends a JSON
 * string to the script function "NativeCallback".
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.MyStringUtils;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

    /**
     * Handler bound to the main looper; posting through it moves script-thread calls onto the UI
     * thread and runs them in the order they were posted.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Never assigned in this class, yet the network checks, Resume, finishapp, YSshow and
     * initPlatform all read it.
     */
    public static Activity mMainActivity = null;
    static String TAG = "NATIVE_ALL";

    /**
     * Stays null until initPlatform succeeds; only Pause, Resume and finishapp check for null
     * before using it.
     */
    static PlatformBase mplatformBase = null;
    /**
     * Epoch milliseconds; interstitial, native, banner and icon ads are skipped while the current
     * time is below this value, and initPlatform replaces this initial value with one parsed from
     * a date string.
     */
    public static long TimeLimit = 1694602800000l;

    /**
     * A single shared JsCall instance given to the platform and to WindowHelper, so every reply
     * goes through JsCall below.
     */
    static MyJsCAll myJsCAll = new MyJsCAll();

    public static void Pause(){
        if(mplatformBase==null) return;
        // Code -3 reports a pause; it is ignored until the platform exists.
        mplatformBase.readMethod(-3,null);
    }

    public static void Resume(){
        if(mplatformBase==null) return;
        // Resume is forwarded as code -2 only while the network is up.
        if(!WindowHelper.NetOline(mMainActivity.getApplicationContext())) return;
        mplatformBase.readMethod(-2,null);
    }

    public  static void OnActResult(int requestCode, int resultCode, Intent data){
        Log.d(TAG,"主Activity带参返回: ");
        // Unlike Pause and Resume, there is no null check on the platform here.
        mplatformBase.OnActResult(requestCode,resultCode,data);
    }

    public static void hideSplash() {
        // Changes the UI, so it is posted to the main thread like the other splash methods.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor throws IllegalArgumentException for an unrecognized string, and
                // nothing here catches it.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a String[]; a JSONException abandons the whole
                    // update, so the dialog keeps its previous tips.
                    String[] tips_arr = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tips_arr[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tips_arr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates the fraction, so 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    public static void initBUAdSDK(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // One of the two places that create the platform, so ad initialization works
                    // even if getChannelID has not run.
                    if(mplatformBase==null) initPlatform();
                    String adid = jsobject.getString("id");
                    String mediaId = jsobject.getString("mediaId");
                    // A non-empty "mediaId" overrides "id"; both keys must be present, or
                    // getString throws and initialization is skipped.
                    if(!mediaId.equals(""))  adid = mediaId;
                    Log.d(TAG,"广告SDK初始化===>"+adid);
                    mplatformBase.readMethod(1,adid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void initSDK(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"游戏中心初始化===>");
                // When offline, replies with type 10008 and 93010 instead of initializing.
                if(!WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10008,93010,null);
                    return;
                }
                mplatformBase.readMethod(2,null);
            }
        });
    }

    public static void HWlogin(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"华为登录");
                // When offline, replies with type 10007 and 93009; otherwise it sends code 3,
                // which MmySDK routes to its empty login method.
                if(!WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10007,93009,null);
                    return;
                }
                mplatformBase.readMethod(3,null);
            }
        });
    }


    public static void login(final JSONObject jsonObject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"登录游戏中心");
                // Same as HWlogin: offline gives 10007 and 93009, otherwise code 3 goes to the
                // platform.
                if(!WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10007,93009,null);
                    return;
                }
                mplatformBase.readMethod(3,null);
            }
        });
    }


    public static void addSplashAD(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String adid = jsobject.getString("id");
                    Log.d(TAG,"开屏广告===>"+adid);
                    // Code 4 makes MmySDK start the splash activity with this id.
                    mplatformBase.readMethod(4,adid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadRewardvideoAd(final JSONObject jsobject) {
        // Rewarded video uses the named RewardVideoRunnable class, which reads "id" and sends code
        // 8 the same way the anonymous runnables do.
        m_Handler.post(new RewardVideoRunnable(jsobject));
    }

    public static void loadFullScreenVideoAd(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The id is read as an int and only logged; no code is sent to the platform
                    // for a full-screen video.
                    int adid = jsobject.getInt("id");
                    Log.d(TAG,"全屏视频===>"+adid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadInterstitialAd(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String adid = jsobject.getString("id");
                    Log.d(TAG,"插屏广告===>"+adid);
                    // Before TimeLimit the request returns without any reply to the script.
                    if(System.currentTimeMillis()<TimeLimit) return;
                    mplatformBase.readMethod(6,adid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void showNativeAD(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String adid = jsobject.getString("id");
                    Log.d(TAG,"原生广告===>:"+adid);
                    // The same TimeLimit gate applies to native ads sent as code 5.
                    if(System.currentTimeMillis()<TimeLimit) return;
                    mplatformBase.readMethod(5,adid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadBannerAd(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String adid = jsobject.getString("id");
                    Log.d(TAG,"banner广告===>"+adid);
                    // The same TimeLimit gate applies to banners sent as code 7.
                    if(System.currentTimeMillis()<TimeLimit) return;
                    mplatformBase.readMethod(7,adid);
                } catch (Exception e) {
                    Log.w("Error", e.getMessage());
                }
            }
        });
    }

    public static void hideBannerAd(final JSONObject jsonObject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"banner广告关闭");
                // Code -7 closes the banner through BannerAdView.
                mplatformBase.readMethod(-7,null);
            }
        });
    }

    public static void showIconAD(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String adid = jsobject.getString("id");
                    Log.d(TAG,"原生icon广告===" + adid);
                    if(System.currentTimeMillis()<TimeLimit) return;
                    // Code 9 has no case in MmySDK.readMethod, so only the base class handles it.
                    mplatformBase.readMethod(9,adid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void jumpgamecenter(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG,"跳转到更多游戏");
                    // Code 101 maps to MmySDK.moreGame, which does nothing.
                    mplatformBase.readMethod(101,null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Runs on the calling thread rather than being posted; without a platform it finishes and
     * exits here, otherwise code -1 does the same inside MmySDK.
     */
    public static void finishapp(final JSONObject jsobject) {
        Log.d(TAG,"退出游戏");
        if(mplatformBase==null){
            mMainActivity.finish();
            System.exit(0);
        }else{
            mplatformBase.readMethod(-1,null);
        }
    }

    public static void YSshow(final JSONObject jsonObject){
        Log.d(TAG,"再次打开隐私 ");
        // Reopens the activity class stored in WindowHelper.firstAct with "secoundIn" set to true;
        // PrivacyActivity1 reads this flag to show its second-visit layout instead of redirecting.
        Intent intent = new Intent(mMainActivity, WindowHelper.firstAct);
        intent.putExtra("secoundIn",true);
        mMainActivity.startActivity(intent);
    }

    public static void JsCall(int type,int mess,JSONObject data){
        // Builds an object with "type" and "mess", plus "data" only when data is non-null, and
        // sends its string form to the script function NativeCallback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
            jsonObject.put("mess",mess);
            if(data!=null){
                jsonObject.put("data",data);
            }
            ExportJavaFunction.CallBackToJS(JSBridge.class,"NativeCallback",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void getChannelID(final JSONObject jsonObject){
        System.out.println("调用获取安卓渠道");
        JSONObject data = new JSONObject();
        try {
            // The channel is -1 when WindowHelper.isWhite returns true and 7 otherwise; it is
            // replied as type 102, mess 0 with a "ChannelID" field.
            int channelID = WindowHelper.isWhite(mMainActivity)?-1:7;
            // Creating the platform here also prepares the later ad calls.
            if(mplatformBase==null) initPlatform();
            Log.d(TAG,"getChannelID: ===>"+channelID);
            data.put("ChannelID",channelID);
            myJsCAll.CallBackToJS(102,0,data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void initPlatform() {
        try {
            Log.d(TAG,"initPlatform===> "+"com.meltevia.module.platform.mmy.MmySDK");
            // Loaded by name through reflection; any of the caught failures is printed and leaves
            // mplatformBase null.
            Class platformClass = Class.forName("com.meltevia.module.platform.mmy.MmySDK");
            mplatformBase = (PlatformBase)platformClass.newInstance();
            // WindowHelper receives the main activity and the callback before the platform's
            // InitCallBack runs.
            WindowHelper.MainAct = mMainActivity;
            WindowHelper.jsCall = myJsCAll;
            mplatformBase.InitCallBack(myJsCAll,mMainActivity);
            // TimeLimit becomes the value MyStringUtils.String2Long returns for this date string,
            // which replaces the initial value.
            TimeLimit = MyStringUtils.String2Long("2023-10-14 19:00:00");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter that lets code expecting a JsCall interface reach the static JsCall method.
     */
    static class MyJsCAll implements JsCall{
        @Override
        public void CallBackToJS(int type, int mess, JSONObject data) {
            JSBridge.JsCall(type, mess, data);
        }
    }

}
