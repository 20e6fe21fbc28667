package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the payment library's PayTask (a billing service, not rebuilt here). It answers
 * "not paid" in the library's result form, unless a test's own call to setPaid(true) makes it pay.
 */
public class PayTask {

    private static volatile boolean paid = false;

    public PayTask(Activity activity) {
    }

    /** Only for tests: whether the next payments succeed. */
    public static void setPaid(boolean willPay) {
        paid = willPay;
    }

    /**
     * showLoading is ignored here, unlike Alipay's PayTask.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户未支付};result={}";
    }
}
