/*
 * Splash screen that closes itself when a launch only brought an existing task forward, and
 * otherwise opens BrowserActivity when onFinish runs, using the DemoAppInfo orientation.
 */
package com.tencent.tmgp.nnlczg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import weltatra.superniu.android.sdk.open.NiuSplashActivity;

/**
 * 启动画面
 */
public class DemoSplashActivity  extends NiuSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set when the launch reused a running task, so the splash finishes instead
        // of showing again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 )
        {
            //判断如果是热启动就  finish
            Log.e("DemoSplashActivity", "Activity is reOnCreate");
            finish();
        }else
        {
            Log.e("DemoSplashActivity", "Activity is new");
        }
    }

    @Override
    public int setScreenOrientation() {
        return DemoAppInfo.APP_SCREEN_ORIENTATION;
    }

    @Override
    public void onFinish() {
        // Finishing after the start keeps the splash out of the back stack.
        Intent intent = new Intent(this, BrowserActivity.class);
        startActivity(intent);
        finish();
    }
}
