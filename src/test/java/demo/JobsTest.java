/*
 * Robolectric tests that drive the app as Android and the script do. They build activities, call
 * JSBridge's static entry points and run the main looper, then check started intents, toasts,
 * views, log lines and the values sent back to the script. Much of the app keeps state in static
 * fields, so resetStatics clears it before each test. Most tests call startGame first so that
 * JSBridge has a live MainActivity to act on.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.meltevia.module.platform.mmy.CSJAD.BannerAdView;
import com.meltevia.module.platform.mmy.CSJAD.CSJSplashActivity;
import com.meltevia.module.platform.mmy.MmySDK;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;
import com.ztj.lbdcf.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The jobs of the app, called as Android and the engine call them.
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Callback value the script gets once a rewarded video pays out; it is compared as exact JSON
     * text, so key order counts.
     */
    private static final String REWARD = "{\"type\":10004,\"mess\":93006}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() throws Exception {
        // Without this, static state would carry over between tests in the same run: a platform
        // object, an ad manager, a reward timestamp or a banner bound to an old activity.
        JSBridge.mplatformBase = null;
        MyTTAdManager.ttAdManager = null;
        // Zero clears the last video time, so the first reward request in each test is not held
        // off.
        MmySDK.LastVideoTime = 0;
        // The banner singleton field is private, so reflection clears it.
        Field banner = BannerAdView.class.getDeclaredField("bannerAdView");
        banner.setAccessible(true);
        banner.set(null, null);
    }

    @Test
    public void privacyRefuseClosesAgreeOpensGameAndLaterStartSkipsIt() {
        // Offline, the privacy screen is expected to load the bundled asset page.
        setOnline(false);
        PrivacyActivity1 privacy = Robolectric.buildActivity(PrivacyActivity1.class).setup().get();
        assertEquals("file:///android_asset/web/index.html", shadowOf((WebView) privacy.findViewById(R.id.MywebView)).getLastLoadedUrl());
        privacy.findViewById(R.id.refuse).performClick();
        assertTrue(privacy.isFinishing());
        // Refusing only finishes the screen; no game is started.
        assertNull(nextStarted());
        privacy = Robolectric.buildActivity(PrivacyActivity1.class).setup().get();
        privacy.findViewById(R.id.agree).performClick();
        // Agreeing stores "Hilp_agree" in the share_data preferences before starting the game.
        assertTrue(SPUtils.contains(app, "Hilp_agree"));
        assertStarted(MainActivity.class);
        assertTrue(privacy.isFinishing());
        // A third launch finds the stored flag and forwards to the game without a click.
        privacy = Robolectric.buildActivity(PrivacyActivity1.class).setup().get();
        assertStarted(MainActivity.class);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void privacyAgainFromGameShowsKnowOnly() throws Exception {
        // Agreement is stored up front, so the launch below forwards straight to the game.
        SPUtils.put(app, "Hilp_agree", true);
        Robolectric.buildActivity(PrivacyActivity1.class).setup();
        // Discards that forward so the next assertStarted sees the intent from YSshow.
        nextStarted();
        startGame();
        JSBridge.YSshow(new JSONObject());
        Intent intent = assertStarted(PrivacyActivity1.class);
        Activity privacy = Robolectric.buildActivity(PrivacyActivity1.class, intent).setup().get();
        // Opened from the game, the screen hides bottom_btn, shows scound and does not forward to
        // the game.
        assertEquals(View.GONE, privacy.findViewById(R.id.bottom_btn).getVisibility());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.scound).getVisibility());
        assertNull(nextStarted());
        privacy.findViewById(R.id.know).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void gameScreenShowsSplashAndHandsOnLifecycle() {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        // The splash dialog is up as soon as the game screen is created.
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // Installs a platform object whose hooks log, so forwarded calls can be seen in the log.
        JSBridge.initPlatform();
        game.pause().resume();
        shadowOf(game.get()).callOnActivityResult(3, Activity.RESULT_OK, null);
        String logs = logs();
        // Pause and resume reach the platform as readMethod with the negative codes -3 and -2.
        assertTrue(logs.contains("readMethod -3"));
        assertTrue(logs.contains("readMethod -2"));
        // Request code 3 with RESULT_OK, which is -1, is logged by OnActResult as "3: -1".
        assertTrue(logs.contains("OnActResult 3: -1"));
    }

    @Test
    public void scriptDrivesLoadingSplash() throws Exception {
        startGame();
        SplashDialog splash = MainActivity.mSplashDialog;
        JSBridge.loading(30.5);
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#000000");
        // The bridge's splash calls take effect only once the main looper is idled, so the views
        // are read after this.
        idle();
        TextView percent = splash.findViewById(R.id.percent);
        TextView tips = splash.findViewById(R.id.tips);
        // 30.5 arrives as 30%: the fraction is dropped before setPercent.
        assertEquals("30%", percent.getText().toString());
        assertEquals("tip one\ntip two", tips.getText().toString());
        // "#FF0000" and "#000000" parse to Color.RED and Color.BLACK.
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) splash.findViewById(android.R.id.content).getBackground()).getColor());
        JSBridge.showTextInfo(false);
        idle();
        assertEquals(View.GONE, percent.getVisibility());
        JSBridge.hideSplash();
        idle();
        // hideSplash dismisses the dialog.
        assertFalse(splash.isShowing());
    }

    @Test
    public void adSdkInitKeepsManagerAndOpensSplash() throws Exception {
        startGame();
        // App id 5001 with no media id is enough to create the ad manager and open the splash
        // screen.
        initAds("5001", "");
        assertNotNull(MyTTAdManager.ttAdManager);
        Intent intent = assertStarted(CSJSplashActivity.class);
        // opened with no splash id, it fails to load and closes
        assertTrue(Robolectric.buildActivity(CSJSplashActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void adSdkStartsOnlyWithAnAppIdAndMediaIdWins() throws Exception {
        startGame();
        initAds("", "");
        // With both ids empty no manager is created and no splash is opened.
        assertNull(MyTTAdManager.ttAdManager);
        assertNull(nextStarted());
        // A media id alone also starts the ad SDK.
        initAds("", "9001");
        assertNotNull(MyTTAdManager.ttAdManager);
    }

    @Test
    public void splashAdShowsAndClosesWithItsCountdown() throws Exception {
        startGame();
        initAds("5001", "");
        // Drops the splash screen that SDK start-up opened, so the next intent is the one from
        // addSplashAD.
        nextStarted();
        JSBridge.addSplashAD(id("887001"));
        idle();
        Intent intent = nextStarted();
        // The code id from the script reaches the splash screen as the "splash_rit" extra.
        assertEquals("887001", intent.getStringExtra("splash_rit"));
        CSJSplashActivity splash = Robolectric.buildActivity(CSJSplashActivity.class, intent).setup().get();
        // The content frame's first child is the activity's own FrameLayout, which holds the one
        // ad view.
        ViewGroup container = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());
        // Ten seconds of looper time pass the splash ad's three-second countdown, and its close
        // finishes the activity.
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedRewardLoadAlsoHoldsOffTheNextRequest() throws Exception {
        startGame();
        initAds("5001", "");
        // An empty code id makes this first load fail.
        JSBridge.loadRewardvideoAd(id(""));
        // Sent at once, this request is refused with a toast saying ad requests come too often and
        // to try again later.
        JSBridge.loadRewardvideoAd(id("947001"));
        idle();
        assertEquals("广告请求点击过于频繁，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Only the failed first request answers the script; the refused one sends nothing.
        assertEquals(Arrays.asList("{\"type\":10004,\"mess\":93007}"), sent());
    }

    @Test
    public void bannerShowsAtBottomAfterTimeLimitAndHides() throws Exception {
        // MainActivity sets no layout, so its content frame starts empty and any child found later
        // is the banner.
        ViewGroup content = startGame().findViewById(android.R.id.content);
        initAds("5001", "");
        // TimeLimit at Long.MAX_VALUE holds the banner back; 0 below lets it show.
        JSBridge.TimeLimit = Long.MAX_VALUE;
        JSBridge.loadBannerAd(id("945001"));
        idle();
        assertEquals(0, content.getChildCount());
        JSBridge.TimeLimit = 0;
        JSBridge.loadBannerAd(id("945001"));
        idle();
        assertEquals(1, content.getChildCount());
        // The banner sits at the bottom of the content frame.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams()).gravity);
        JSBridge.hideBannerAd(new JSONObject());
        idle();
        // hideBannerAd removes it again.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void interstitialLoadsAndShowsAfterTimeLimit() throws Exception {
        startGame();
        initAds("5001", "");
        JSBridge.TimeLimit = Long.MAX_VALUE;
        JSBridge.loadInterstitialAd(id("946001"));
        idle();
        // Held back by TimeLimit, no full-screen ad is shown.
        assertFalse(logs().contains("full screen video ad shown"));
        JSBridge.TimeLimit = 0;
        JSBridge.loadInterstitialAd(id("946001"));
        idle();
        // With TimeLimit at 0 the ad loads and is shown straight away.
        assertTrue(logs().contains("full screen video ad shown"));
    }

    @Test
    public void rewardComesAfterVideoAndSecondRequestIsRefused() throws Exception {
        startGame();
        initAds("5001", "");
        JSBridge.loadRewardvideoAd(id("947001"));
        // After one second the reward has not been sent yet; the ten-second idle below lets the
        // video finish and pay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.emptyList(), sent());
        idle();
        assertEquals(Arrays.asList(REWARD), sent());
        // A second request right after the reward is refused with the toast and sends nothing new.
        JSBridge.loadRewardvideoAd(id("947001"));
        idle();
        assertEquals("广告请求点击过于频繁，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(REWARD), sent());
    }

    @Test
    public void channelIdIsSevenOrMinusOneInWhiteBuild() throws Exception {
        startGame();
        JSBridge.getChannelID(new JSONObject());
        // Sets the "isWhite" meta-data in the installed package, which WindowHelper.isWhite reads,
        // so the second call reports -1.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("isWhite", true);
        JSBridge.getChannelID(new JSONObject());
        // Channel ID is 7 in a normal build and -1 once the build is flagged white.
        assertEquals(Arrays.asList("{\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":7}}",
                "{\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":-1}}"), sent());
    }

    @Test
    public void accountCallsAnswerOfflineAndReachPlatformOnline() throws Exception {
        startGame();
        // A platform object is needed so the online calls below show up as readMethod log lines.
        JSBridge.initPlatform();
        setOnline(false);
        JSBridge.initSDK(new JSONObject());
        JSBridge.login(new JSONObject());
        JSBridge.HWlogin(new JSONObject());
        idle();
        // Offline, initSDK answers one code and both login calls answer another, without reaching
        // the platform.
        assertEquals(Arrays.asList("{\"type\":10008,\"mess\":93010}", "{\"type\":10007,\"mess\":93009}",
                "{\"type\":10007,\"mess\":93009}"), sent());
        setOnline(true);
        JSBridge.initSDK(new JSONObject());
        JSBridge.login(new JSONObject());
        idle();
        // Online, initSDK and login reach the platform as readMethod 2 and 3.
        assertTrue(logs().contains("readMethod 2"));
        assertTrue(logs().contains("readMethod 3"));
    }

    /**
     * Builds and resumes a new game screen, which also registers itself with JSBridge and shows
     * the splash.
     */
    private MainActivity startGame() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void initAds(String id, String mediaId) throws Exception {
        // Passes the ids as JSON, as the script would, and runs the looper so start-up finishes.
        JSBridge.initBUAdSDK(new JSONObject().put("id", id).put("mediaId", mediaId));
        idle();
    }

    private JSONObject id(String id) throws Exception {
        return new JSONObject().put("id", id);
    }

    private void idle() {
        // Ten seconds of looper time, more than the three-second splash countdown, so delayed work
        // in these tests runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private Intent nextStarted() {
        // Takes the oldest started intent off the queue, or null if none is left, so each intent
        // is seen only once.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent assertStarted(Class<?> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void setOnline(boolean online) {
        // Changes the active network's state, which WindowHelper.NetOline reads.
        NetworkInfo info = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        shadowOf(info).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    private String logs() {
        return ShadowLog.getLogs().toString();
    }

    // The values that went back to the script through conch.platCallBack(...).
    private List<String> sent() throws Exception {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
            // Each message has the form conch.platCallBack({"v":"..."}); the prefix and the final
            // ")" are cut, and the "v" string is the value, so conch.platCallBack({"v":"X"}) gives
            // X.
            values.add(new JSONObject(item.msg.substring("conch.platCallBack(".length(), item.msg.length() - 1)).getString("v"));
        }
        return values;
    }
}
