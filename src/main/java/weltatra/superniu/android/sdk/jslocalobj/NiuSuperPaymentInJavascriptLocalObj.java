/*
 * Exposes onpay and closeweb to a payment page's JavaScript and forwards each call to the callback
 * given at construction. Calls are ignored if that callback is null. The calls arrive on a WebView
 * background thread, so implementers must move view work to the UI thread.
 */
package weltatra.superniu.android.sdk.jslocalobj;

import android.webkit.JavascriptInterface;

/**
 * 描述 : 支付页面调用的 JS 对象，转交给回调
 */
public class NiuSuperPaymentInJavascriptLocalObj {

	private NiuSuperPaymentInJavascriptCallback mCallback;

	public NiuSuperPaymentInJavascriptLocalObj(NiuSuperPaymentInJavascriptCallback callback) {
		mCallback = callback;
	}

	/** 页面点击支付 */
	@JavascriptInterface
	public void onpay(String goodsid) {
		if (null != mCallback) {
			mCallback.onpay(goodsid);
		}
	}

	/** 页面关闭 */
	@JavascriptInterface
	public void closeweb() {
		if (null != mCallback) {
			mCallback.closeweb();
		}
	}

	/**
	 * 由支付界面实现
	 */
	public interface NiuSuperPaymentInJavascriptCallback {

		void onpay(String goodsid);

		void closeweb();
	}
}
