/*
 * Checks MainAct's account flows under Robolectric against ServerTestBase's server stub: login
 * followed by a role report, logout, login with the server stopped or run for another app id, and
 * the back key. Codes reaching the game's listener are captured through recordCodes, and toasts
 * and dialogs are read from Robolectric's shadows.
 */
package com.tencent.tmgp.nnlczg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServerStub;
import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActAccountTest extends ServerTestBase {

    @Test
    public void loginShowsUserThenRoleDialogReportsToServer() throws Exception {
        MainAct act = loggedInMainAct();
        String userId = new NiuSuperUserInfo().getUserId();
        // After login, MainAct's info text must show the user id that NiuSuperUserInfo reports.
        assertTrue(act.infotextView.getText().toString().contains("UserID:" + userId));

        // After login, the latest dialog is the role dialog, and its positive button sends the
        // role report.
        AlertDialog roleDialog = ShadowAlertDialog.getLatestAlertDialog();
        roleDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> codes.contains(66173010));
        // Exactly two codes arrive, the login's and then the role report's, so no other code may
        // reach the listener in between.
        assertEquals(Arrays.asList(66173000, 66173010), codes);
    }

    @Test
    public void logoutForgetsUserSoPayAsksForLogin() throws Exception {
        MainAct act = loggedInMainAct();
        // Logout must end on 66173001 and leave no user, so the pay button only toasts 请先登录！
        // ("please log in first").
        act.findViewById(R.id.weltatra_demo_logout_btn).performClick();
        waitUntil(() -> codes.contains(66173001));

        act.findViewById(R.id.weltatra_demo_pay_btn).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithNoServerFails() throws Exception {
        // The stub is stopped before MainAct starts, so the login request gets no answer and must
        // end on 66173009, the code the failure toast names.
        server.stop();
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        recordCodes(act.mNiuSuperSDKListener);
        act.findViewById(R.id.weltatra_demo_login_btn).performClick();
        waitUntil(() -> codes.contains(66173009));
        assertEquals("登录失败 code:66173009", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusedByServerForAnotherAppFails() throws Exception {
        // The default stub uses app id 0, which login passes; a stub with id 7 fails its app_id
        // check and answers status 1 with 应用不存在, which MainAct shows at the start of its info
        // text. The base stub keeps running until @After, while finally stops this one.
        SdkServerStub other = new SdkServerStub(7, "YOUR_APP_KEY");
        System.setProperty("niusuper.server", other.url());
        try {
            MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
            recordCodes(act.mNiuSuperSDKListener);
            act.findViewById(R.id.weltatra_demo_login_btn).performClick();
            waitUntil(() -> codes.contains(66173009));
            assertTrue(act.infotextView.getText().toString().startsWith("应用不存在"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void backAsksTheGameToShowItsExitDialog() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        // After an idle, the back key must open a dialog titled 游戏自带退出界面.
        act.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("游戏自带退出界面", shadowOf(dialog).getTitle().toString());
    }
}
