/*
 * Hosts an H5 game page in a WebView and connects its JavaScript to the WeltatraSuper singleton.
 * onCreate enables JavaScript, registers a DemoH5GamJavascriptLocalObj under the name weltatra
 * with this activity as its callback, initialises the SDK with mListener and then loads the
 * bundled page. The sdk* methods implement that callback, and each one posts its SDK call through
 * runOnUiThread. SDK outcomes come back through mListener.finishProcess, which shows a toast and
 * finishes the activity for the exit code.
 */
package com.tencent.tmgp.nnlczg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import weltatra.superniu.android.sdk.open.NiuSuperPayParams;
import weltatra.superniu.android.sdk.open.NiuSuperSDKListener;
import weltatra.superniu.android.sdk.open.NiuSuperUpLoadData;
import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

/**
 * H5 游戏壳：WebView 加载游戏页面，页面通过 DemoH5GamJavascriptLocalObj 调用 SDK
 */
public class BrowserActivity extends Activity implements DemoH5GamJavascriptLocalObj.DemoH5GameJavascriptCallback {

    /** 页面中 JS 对象的名字 */
    public static final String JS_OBJECT_NAME = "weltatra";

    public static final String GAME_URL = "file:///android_asset/demo_h5_game.html";

    WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same constant that is passed to init below, so this screen and the SDK screens
        // that read the stored orientation stay aligned.
        setRequestedOrientation(DemoAppInfo.APP_SCREEN_ORIENTATION);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The interface has to be added before loadUrl, because WebView injects the object on the
        // next page load, and the page's first scripts need it.
        webView.addJavascriptInterface(new DemoH5GamJavascriptLocalObj(this), JS_OBJECT_NAME);
        setContentView(webView);
        WeltatraSuper.getInstance().isDebug(true);
        // Stores app id 0 and the key in SdkUserInfo and registers mListener, then asks
        // ChannelHelper to report 66173002. Request encryption later needs the stored key.
        WeltatraSuper.getInstance().init(this, 0, "YOUR_APP_KEY",
                DemoAppInfo.APP_SCREEN_ORIENTATION, mListener);
        // Loaded last so that any SDK call the page makes at start finds init already done.
        webView.loadUrl(GAME_URL);
    }

    NiuSuperSDKListener mListener = new NiuSuperSDKListener() {
        @Override
        public void finishProcess(int code, Bundle bundle) {
            // getString returns null if the bundle lacks "supersdkmsg", and string concatenation
            // then prints the word null.
            Toast.makeText(BrowserActivity.this, bundle.getString("supersdkmsg") + " code:" + code,
                    Toast.LENGTH_SHORT).show();
            // 66173011 is the code doExitGame reports. The exit path runs from sdkExit to
            // doExitGame, back into this listener, and then to finish.
            if (code == 66173011) {
                WeltatraSuper.getInstance().finish(BrowserActivity.this);
            }
        }
    };

    @Override
    public void sdkExit() {
        // Calls arriving through a @JavascriptInterface object run on a WebView background thread,
        // so the SDK call is moved to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeltatraSuper.getInstance().doExitGame(BrowserActivity.this);
            }
        });
    }

    @Override
    public void sdkLogout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeltatraSuper.getInstance().logout(BrowserActivity.this);
            }
        });
    }

    @Override
    public void sdkLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeltatraSuper.getInstance().login(BrowserActivity.this);
            }
        });
    }

    @Override
    public void sdkPay(String goodsId, String cpOrderId, int price, int count, String subject, String payExpandData,
                       int goodCount, String currencyName, String orderDesc) {
        // Built on the calling thread and captured as final by the runnable, so later page calls
        // cannot change it.
        final NiuSuperPayParams payParams = new NiuSuperPayParams();
        // Reads the current user id from the SdkUserInfo singleton, which is null until a login
        // succeeds.
        payParams.setUserId(new NiuSuperUserInfo().getUserId());
        payParams.setGoodCode(goodsId);
        payParams.setPayCPOrder(cpOrderId);
        // The page's price goes to payAmount and its count to goodMultiple. Role, server and game
        // fields are left unset and reach the voucher screen as null or 0.
        payParams.setPayAmount(price);
        payParams.setGoodMultiple(count);
        payParams.setGoodCount(goodCount);
        payParams.setCurrencyName(currencyName);
        payParams.setOrderDesc(orderDesc);
        payParams.setPayExpandData(payExpandData);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeltatraSuper.getInstance().pay(BrowserActivity.this, payParams);
            }
        });
    }

    @Override
    public void sdkRoleInfo(String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String time) {
        final NiuSuperUpLoadData u = new NiuSuperUpLoadData();
        // Type 5 is the high-frequency report in NiuSuperUpLoadData's list of types.
        u.setUploadType(5);
        u.setUserID(new NiuSuperUserInfo().getUserId());
        u.setRoleId(roleId);
        u.setRoleName(roleName);
        // Throws NumberFormatException on this thread if roleLevel is null or not a decimal
        // integer, and nothing is posted in that case.
        u.setRoleLevel(Integer.parseInt(roleLevel));
        u.setServerID(zoneId);
        u.setServerName(zoneName);
        u.setRoleCTime(time);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // submitExtendData also stores the role and zone in SdkUserInfo for later
                // payments.
                WeltatraSuper.getInstance().submitExtendData(BrowserActivity.this, u);
            }
        });
    }
}
