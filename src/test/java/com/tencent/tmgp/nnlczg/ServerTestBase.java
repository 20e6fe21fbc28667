package com.tencent.tmgp.nnlczg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import sdkserver.SdkServerStub;
import weltatra.superniu.android.sdk.config.SdkUserInfo;
import weltatra.superniu.android.sdk.open.NiuSuperSDKListener;
import weltatra.superniu.android.sdk.util.channelhelper.ChannelHelper;

/**
 * Starts the server stand-in on 127.0.0.1 for each test and points the SDK at it; records the codes
 * that reach the game's listener.
 */
public abstract class ServerTestBase {

    SdkServerStub server;
    /**
     * Codes arrive via the main looper, which idle runs on the test thread, so a plain list
     * serves.
     */
    final List<Integer> codes = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new SdkServerStub(0, "YOUR_APP_KEY");
        System.setProperty("niusuper.server", server.url());
        // SdkUserInfo outlives each test; this stops a login carrying over.
        SdkUserInfo.getInstance().clearUser();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("niusuper.server");
        // The flag is static and would leak into later tests.
        PayTask.setPaid(false);
    }

    /** Runs the main looper, where the SDK's requests answer, until the condition holds. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, roughly 5 seconds plus idle time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Puts a recorder in front of the game's own listener. */
    void recordCodes(NiuSuperSDKListener game) {
        // Replaces the listener; each code is recorded, then passed on so the screen still reacts.
        ChannelHelper.getInstance().setListener((code, bundle) -> {
            codes.add(code);
            game.finishProcess(code, bundle);
        });
    }

    /** MainAct as the launcher starts it, logged in through its button. */
    MainAct loggedInMainAct() throws InterruptedException {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        recordCodes(act.mNiuSuperSDKListener);
        act.findViewById(R.id.weltatra_demo_login_btn).performClick();
        waitUntil(() -> codes.contains(66173000));
        return act;
    }
}
