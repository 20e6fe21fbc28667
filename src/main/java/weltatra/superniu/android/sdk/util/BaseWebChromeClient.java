/*
 * Copies each page title the WebView reports into the owning Activity's title; the protected final
 * activity field is open to subclasses.
 */
package weltatra.superniu.android.sdk.util;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 描述 : WebView 的 ChromeClient，页面标题显示在 Activity 上
 */
public class BaseWebChromeClient extends WebChromeClient {

	protected final Activity activity;

	public BaseWebChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
	}
}
