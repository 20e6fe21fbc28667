package com.tencent.tmgp.nnlczg;

import android.content.pm.ActivityInfo;

/**
 * 演示游戏的配置
 */
public class DemoAppInfo {

    /** 屏幕方向：竖屏 */
    public static final int APP_SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
}
