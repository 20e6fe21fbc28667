/*
 * Runs the pay path under Robolectric. MainAct's pay button opens NiuSuperVoucherActivity, whose
 * WebView loads the server stub's pay page; calling the page's JavaScript interface places an
 * order with the stub, pays through the PayTask stub and opens NiuSuperVoucherResultActivity. The
 * helpers chain in that order: payIntent logs in and returns the pay screen's intent, voucher
 * builds that screen on the stub page, and payOnPage pays and builds the result screen. The tests
 * check the result texts, the stub's last order and the codes ServerTestBase records.
 */
package com.tencent.tmgp.nnlczg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServerStub;
import weltatra.superniu.android.sdk.activity.NiuSuperVoucherActivity;
import weltatra.superniu.android.sdk.activity.NiuSuperVoucherResultActivity;
import weltatra.superniu.android.sdk.jslocalobj.NiuSuperPaymentInJavascriptLocalObj;
import weltatra.superniu.android.sdk.open.NiuSuperPayParams;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends ServerTestBase {

    /** Logs in on MainAct and taps its pay dialog's button: the intent that opens the pay screen. */
    private Intent payIntent() throws InterruptedException {
        // Closes the role dialog that login opened before the pay button is tapped.
        MainAct act = loggedInMainAct();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        act.findViewById(R.id.weltatra_demo_pay_btn).performClick();
        // The pay dialog's positive button starts the pay screen, and an idle runs that on the
        // main looper before the started intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(act).getNextStartedActivity();
    }

    /** The pay screen, its WebView put on the server's page as the page script would find it. */
    private NiuSuperVoucherActivity voucher(Intent intent) {
        NiuSuperVoucherActivity act = Robolectric.buildActivity(NiuSuperVoucherActivity.class, intent).setup().get();
        // The page comes from the stub's /super/voucher handler, whose two buttons call
        // window[''].onpay and window[''].closeweb.
        act.getWebView().loadUrl(server.url() + "/super/voucher?goodid=10001");
        return act;
    }

    private static NiuSuperPaymentInJavascriptLocalObj page(WebView webView) {
        // The interface is registered under the empty name, which matches the window[''] calls in
        // the stub's page.
        return (NiuSuperPaymentInJavascriptLocalObj) shadowOf(webView).getJavascriptInterface("");
    }

    /** Pays on the page for goods other than those launched, and opens the result screen that the pay screen starts. */
    private NiuSuperVoucherResultActivity payOnPage() throws InterruptedException {
        NiuSuperVoucherActivity act = voucher(payIntent());
        // Pays for 10002 although 10001 was launched, so the stub's recorded goods id shows which
        // of the two the order used.
        page(act.getWebView()).onpay("10002");
        // The pay screen finishes only after the order and the payment have answered through the
        // main looper, and only then has it started the result screen.
        waitUntil(act::isFinishing);
        Intent result = shadowOf(act).getNextStartedActivity();
        return Robolectric.buildActivity(NiuSuperVoucherResultActivity.class, result).setup().get();
    }

    private static String text(NiuSuperVoucherResultActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void payButtonOpensPayScreenWithMainActParams() throws Exception {
        Intent intent = payIntent();
        assertEquals(NiuSuperVoucherActivity.class.getName(), intent.getComponent().getClassName());
        // The pay params travel in the VOUCHER_ORDER_DATA extra and carry MainAct's goods 10001,
        // amount 100 and multiple 2.
        NiuSuperPayParams params = (NiuSuperPayParams) intent.getSerializableExtra("VOUCHER_ORDER_DATA");
        assertEquals("10001", params.getGoodCode());
        assertEquals(100, params.getPayAmount());
        assertEquals(2, params.getGoodMultiple());
    }

    @Test
    public void unpaidOrderEndsOnFailedResult() throws Exception {
        NiuSuperVoucherResultActivity result = payOnPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付失败", text(result, R.id.mTitleView_niusuper_view_pay_result));
        // By default the PayTask stub answers resultStatus 6001 with memo 用户未支付, and the result
        // text must end with both as 6001-用户未支付.
        assertTrue(text(result, R.id.niusuper_view_pay_result_desc).endsWith("6001-用户未支付"));
        // The order carried the goods id the page passed, not the one launched.
        assertEquals("10002", server.lastOrderGoods());
        // 66173007 is the code that ChannelHelper.notifyPayFailure sends.
        assertTrue(codes.contains(66173007));
    }

    @Test
    public void paidOrderEndsOnSucceededResult() throws Exception {
        // Makes the PayTask stub answer resultStatus 9000; ServerTestBase's @After sets it back to
        // false for the next test.
        PayTask.setPaid(true);
        NiuSuperVoucherResultActivity result = payOnPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", text(result, R.id.mTitleView_niusuper_view_pay_result));
        // 66173003 is the code that notifyPaySuccess sends.
        assertTrue(codes.contains(66173003));
    }

    @Test
    public void orderRefusedByServerShowsItsMessageAndPaysNothing() throws Exception {
        Intent intent = payIntent();
        // A fresh stub holds no tokens, so the token from the login on the first stub is unknown
        // here, and the order is refused with 用户未登录或token无效.
        SdkServerStub restarted = new SdkServerStub(0, "YOUR_APP_KEY");
        System.setProperty("niusuper.server", restarted.url());
        try {
            NiuSuperVoucherActivity act = Robolectric.buildActivity(NiuSuperVoucherActivity.class, intent).setup().get();
            act.getWebView().loadUrl(restarted.url() + "/super/voucher?goodid=10001");
            shadowOf(Looper.getMainLooper()).idle();
            // The page load leaves the progress dialog showing, and the refusal must clear it.
            assertTrue(act.progressDialog.isShowing());
            page(act.getWebView()).onpay("10001");
            waitUntil(() -> "用户未登录或token无效".equals(ShadowToast.getTextOfLatestToast()));
            // Gives any late answer time to arrive before the last idle, so the null checks see
            // the final state.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(act.progressDialog);
            // A refused order must start no result screen.
            assertNull(shadowOf(act).getNextStartedActivity());
        } finally {
            restarted.stop();
        }
    }

    @Test
    public void titleBarBackEndsAsCancelled() throws Exception {
        NiuSuperVoucherActivity act = voucher(payIntent());
        // The title bar's left button ends the pay as cancelled, putting 用户取消支付 in the started
        // intent's APPAAME_BACKSENDMESSAGE extra.
        act.findViewById(R.id.mLeftView_niusuper_view_titlebar).performClick();
        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals("用户取消支付", result.getStringExtra("APPAAME_BACKSENDMESSAGE"));
    }

    @Test
    public void closewebClosesPayScreen() throws Exception {
        NiuSuperVoucherActivity act = voucher(payIntent());
        // closeweb, which the page's close button calls, must close the pay screen after an idle.
        page(act.getWebView()).closeweb();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
    }

    @Test
    public void resultScreenWithoutCodeReportsUnknownAndGoesBackToGame() throws Exception {
        // MainAct is built only so that its listener exists to receive the recorded codes.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        recordCodes(main.mNiuSuperSDKListener);
        // Built with no intent extras, the result screen falls back to 支付结果未知 with a description
        // of exactly ，接收参数异常, leading comma included.
        NiuSuperVoucherResultActivity result = Robolectric.buildActivity(NiuSuperVoucherResultActivity.class).setup().get();
        assertEquals("支付结果未知", text(result, R.id.mTitleView_niusuper_view_pay_result));
        assertEquals("，接收参数异常", text(result, R.id.niusuper_view_pay_result_desc));
        result.findViewById(R.id.niusuper_btn_pay_success_result_goto_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.isFinishing());
        // The back-to-game button must make 66173008, notifyBackToGame's code, the last code
        // recorded.
        assertEquals(66173008, (int) codes.get(codes.size() - 1));
    }
}
