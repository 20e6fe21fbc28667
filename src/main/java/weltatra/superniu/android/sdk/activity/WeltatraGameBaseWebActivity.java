/*
 * Base for the SDK's WebView screens. initViews finds the WebView in the subclass layout, turns
 * off cache and zoom, and installs the client from the subclass's createWebViewClient.
 * getExtraHeaders supplies a shared header map for loads that need it. Subclasses must call
 * initViews before using getWebView, which otherwise returns null.
 */
package weltatra.superniu.android.sdk.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import weltatra.superniu.android.sdk.tools.CommonUtil;
import weltatra.superniu.android.sdk.tools.DeviceInfo;
import weltatra.superniu.android.sdk.tools.ResourcesUtil;

/**
 * 描述 : webView基类封装基础
 * 
 */
public abstract class WeltatraGameBaseWebActivity extends NiuSuperBaseActivity
		implements View.OnClickListener {
	private static final String TAG = WeltatraGameBaseWebActivity.class
			.getSimpleName();
	
	/** Web容器 */
	protected WebView webView;
	
	/** 额外的请求头信息 */
	private Map<String, String> extraHeaders;

	/**
	 * 统一添加自定义 请求Header 的 User-Agent
	 */
	protected Map<String, String> getExtraHeaders() {
		// The map is created once and reused, so all callers share one instance and the header is
		// added only on the first call.
		if (extraHeaders == null) {
			extraHeaders = new HashMap<String, String>();
		}
		// 补充额外的头信息
		 if (!extraHeaders.containsKey("User-Agent1")) {
			extraHeaders.put("User-Agent1",
					DeviceInfo
							.getUserAgent());
		} 
		return extraHeaders;
	}

	/**
	 * 统一初始化 WebView 容器
	 * 
	 */
	protected void initViews() {
		// 获取webView显示web信息的容器视图View
		webView = (WebView) findViewById(ResourcesUtil.getID("niusuper_web_container"));
		// If the layout has no niusuper_web_container, webView stays null and no setting or client
		// is applied.
		if (CommonUtil.isNotNull(webView)) {
			webView.requestFocus();
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
			webView.getSettings().setSupportZoom(false);// 不支持放大缩小
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.setWebViewClient(createWebViewClient());
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		}

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 子类实现 统一封装的WebViewClient
	 * 
	 */
	protected abstract WebViewClient createWebViewClient();

	/**
	 * @return 该基类Activity 成员变量 Activity 的中心 WebView
	 */
	public WebView getWebView() {
		return webView;
	}

}
