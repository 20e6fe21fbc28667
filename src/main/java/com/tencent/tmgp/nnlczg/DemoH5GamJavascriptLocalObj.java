/*
 * Bridge object for a WebView's JavaScript: each annotated method passes its arguments unchanged
 * to the callback given at construction. When that callback is null, the method does nothing. The
 * nested interface lists the five actions the host must implement: exit, logout, login, role info
 * and pay.
 */
package com.tencent.tmgp.nnlczg;

import android.webkit.JavascriptInterface;

public class DemoH5GamJavascriptLocalObj {

    private DemoH5GameJavascriptCallback mCallback;

    /**
     * A null callback is accepted, and every bridge method then becomes a no-op.
     */
    public DemoH5GamJavascriptLocalObj(DemoH5GameJavascriptCallback callback){
        mCallback = callback;
    }

    @JavascriptInterface
    public void sdkExit() {
        if(null != mCallback){
            mCallback.sdkExit();
        }
    }

    @JavascriptInterface
    public void sdkLogout() {
        if(null != mCallback){
            mCallback.sdkLogout();
        }
    }

    @JavascriptInterface
    public void sdkLogin() {
        if(null != mCallback){
            mCallback.sdkLogin();
        }
    }

    @JavascriptInterface
    public void sdkRoleInfo(String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String time) {
        if(null != mCallback){
            mCallback.sdkRoleInfo(roleId, roleName, roleLevel, zoneId, zoneName, time);
        }
    }

    @JavascriptInterface
    public void sdkPay(String goodsId, String cpOrderId, int price, int count, String subject, String payExpandData,
                       int goodCount, String currencyName, String orderDesc) {
        if(null != mCallback){
            mCallback.sdkPay(goodsId, cpOrderId, price, count, subject, payExpandData,
                         goodCount, currencyName, orderDesc);
        }
    }

    /**
     * WebView invokes bridge methods on its own background thread, not the UI thread, so
     * implementations must post any UI work.
     */
    public interface DemoH5GameJavascriptCallback{

        void sdkExit();

        void sdkLogout();

        void sdkLogin();

        void  sdkPay(String goodsId, String cpOrderId, int price, int count, String subject, String payExpandData,
                               int goodCount, String currencyName, String orderDesc);

        void sdkRoleInfo(String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String time);

    }
}
