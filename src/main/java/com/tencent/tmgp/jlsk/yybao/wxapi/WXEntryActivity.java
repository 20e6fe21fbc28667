/*
 * Empty subclass that inherits all behaviour from NiuSuperWXEntryActivity unchanged.
 */
package com.tencent.tmgp.jlsk.yybao.wxapi;

import weltatra.superniu.android.sdk.open.NiuSuperWXEntryActivity;

public class WXEntryActivity extends NiuSuperWXEntryActivity {
}
