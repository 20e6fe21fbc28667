package com.tencent.tmgp.nnlczg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServerStub;

/**
 * The app's start in its host here, Robolectric: starts the server stand-in on 127.0.0.1, starts the
 * splash as the launcher does, hands over to the screen it opens, then starts MainAct, and prints what
 * each screen shows. The README's start command runs it; its name keeps it out of a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {

    @Test
    public void start() throws Exception {
        // App id 0, as in ServerTestBase, so the SDK's requests pass the app check.
        SdkServerStub server = new SdkServerStub(0, "YOUR_APP_KEY");
        System.setProperty("niusuper.server", server.url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        DemoSplashActivity splash = Robolectric.buildActivity(DemoSplashActivity.class, launch).setup().get();
        show(splash);
        // 2 seconds let the splash start its next screen, as in DemoStartTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(splash);
        // Null if the splash started nothing within those 2 seconds.
        Intent next = shadowOf(splash).getNextStartedActivity();
        show(Robolectric.buildActivity(BrowserActivity.class, next).setup().get());
        show(Robolectric.buildActivity(MainAct.class).setup().get());
        // Nothing else stops it; this run has no @After.
        server.stop();
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (closed)" : " (in front)"));
        print(activity.getWindow().getDecorView());
    }

    /**
     * WebView is tested before ViewGroup because it is one; its children are not walked. Buttons
     * print as TextViews.
     */
    private static void print(View view) {
        if (view instanceof WebView) {
            System.out.println("   page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
