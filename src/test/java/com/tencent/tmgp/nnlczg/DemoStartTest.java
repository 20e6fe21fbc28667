/*
 * Drives the demo's start-up and its web page bridge under Robolectric, against the server stub
 * that ServerTestBase starts for each test. The splash tests advance the paused main looper's
 * clock and check which screen, if any, the splash starts. The bridge tests fetch the JavaScript
 * interface BrowserActivity registers, call it as the page would, and wait through waitUntil for
 * the codes that recordCodes captures in front of the activity's listener.
 */
package com.tencent.tmgp.nnlczg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.tmgp.jlsk.yybao.wxapi.WXEntryActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weltatra.superniu.android.sdk.activity.NiuSuperVoucherActivity;
import weltatra.superniu.android.sdk.open.NiuSuperPayParams;
import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;

@RunWith(RobolectricTestRunner.class)
public class DemoStartTest extends ServerTestBase {

    /**
     * This is the intent a launcher sends, so the splash starts as it would from the home screen.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void splashOpensBrowserAfterItsDelay() {
        DemoSplashActivity splash = Robolectric.buildActivity(DemoSplashActivity.class, launcher()).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advances the main looper by two seconds of virtual time, running the posts due by then;
        // nothing had started before this, so the hand-off waits on that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(BrowserActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void broughtToFrontSplashOpensNothing() {
        // The same launcher intent, marked as brought to front: the splash must finish but start
        // nothing, even after three seconds, one second more than the normal delay.
        Intent warm = launcher().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        DemoSplashActivity splash = Robolectric.buildActivity(DemoSplashActivity.class, warm).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void pageBridgeLogsInPaysReportsAndExits() throws Exception {
        BrowserActivity act = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(BrowserActivity.GAME_URL, shadowOf(act.webView).getLastLoadedUrl());
        // recordCodes sets an SDK listener that records each code and then passes it on to the
        // activity's own listener.
        recordCodes(act.mListener);
        DemoH5GamJavascriptLocalObj page =
                (DemoH5GamJavascriptLocalObj) shadowOf(act.webView).getJavascriptInterface(BrowserActivity.JS_OBJECT_NAME);

        page.sdkLogin();
        // Login answers through the main looper, so the test loops with waitUntil rather than
        // running a single idle.
        waitUntil(() -> codes.contains(66173000));

        // Each argument is checked below in the pay params: goods code, CP order, amount, multiple
        // and count, and the user id must match what a fresh NiuSuperUserInfo reports.
        page.sdkPay("10001", "cp1", 100, 2, "宝石", "extra", 300, "宝石", "1元300宝石");
        // One idle runs what sdkPay queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals(NiuSuperVoucherActivity.class.getName(), pay.getComponent().getClassName());
        NiuSuperPayParams params = (NiuSuperPayParams) pay.getSerializableExtra("VOUCHER_ORDER_DATA");
        assertEquals(Arrays.asList("10001", "cp1", 100, 2, 300, new NiuSuperUserInfo().getUserId()),
                Arrays.asList(params.getGoodCode(), params.getPayCPOrder(), params.getPayAmount(),
                        params.getGoodMultiple(), params.getGoodCount(), params.getUserId()));

        page.sdkRoleInfo("r1", "角色", "11", "z1", "一区", "1483494528");
        waitUntil(() -> codes.contains(66173010));

        page.sdkExit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
    }

    @Test
    public void roleReportBeforeLoginIsRefused() throws Exception {
        // There is no login here, and ServerTestBase clears the stored user before each test, so
        // this role report must end on 66173012.
        BrowserActivity act = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        recordCodes(act.mListener);
        ((DemoH5GamJavascriptLocalObj) shadowOf(act.webView).getJavascriptInterface(BrowserActivity.JS_OBJECT_NAME))
                .sdkRoleInfo("r1", "角色", "11", "z1", "一区", "1483494528");
        waitUntil(() -> codes.contains(66173012));
    }

    @Test
    public void wechatEntryClosesAtOnce() {
        // Calling create() alone is enough, because the entry activity is already finishing before
        // start or resume.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
    }
}
