/*
 * Runs a voucher top-up inside a WebView. onCreate reads NiuSuperPayParams from the intent, the
 * base class prepares the WebView, and startPayRequest posts the encrypted purchase form to the
 * voucher URL. The page's JavaScript reaches messageHandler through
 * NiuSuperPaymentInJavascriptLocalObj, and the handler calls requestOrder, which posts an
 * encrypted order over HttpPostTask and verifies the signature of the reply. A verified reply goes
 * to onPayResult, which runs Alipay's PayTask on a worker thread and posts its result string back
 * to the handler. The handler parses that string and hands it to returnResult, which opens
 * NiuSuperVoucherResultActivity. progressDialog is shared state that the handler shows and
 * dismisses.
 */
package weltatra.superniu.android.sdk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import weltatra.superniu.android.sdk.config.SdkUserInfo;
import weltatra.superniu.android.sdk.config.UrlConfig;
import weltatra.superniu.android.sdk.jslocalobj.NiuSuperPaymentInJavascriptLocalObj;
import weltatra.superniu.android.sdk.model.OrderResponse;
import weltatra.superniu.android.sdk.net.HttpPostTask;
import weltatra.superniu.android.sdk.net.HttpRequest;
import weltatra.superniu.android.sdk.net.SafeHandler;
import weltatra.superniu.android.sdk.open.NiuSuperPayParams;
import weltatra.superniu.android.sdk.tools.CommonUtil;
import weltatra.superniu.android.sdk.tools.CryptoUtil;
import weltatra.superniu.android.sdk.tools.DeviceInfo;
import weltatra.superniu.android.sdk.tools.LogUtil;
import weltatra.superniu.android.sdk.tools.MessageUtil;
import weltatra.superniu.android.sdk.tools.NetworkUtil;
import weltatra.superniu.android.sdk.tools.ResourcesUtil;
import weltatra.superniu.android.sdk.ui.dialog.DialogUtil;
import weltatra.superniu.android.sdk.util.BaseWebChromeClient;

import com.alipay.sdk.app.PayTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：代金券充值 activity
 * 
 */
public class NiuSuperVoucherActivity extends WeltatraGameBaseWebActivity {

	private static final String TAG = NiuSuperVoucherActivity.class
			.getSimpleName();

	/** activity解析传递而来的数据 */
	private NiuSuperPayParams payParams;

	/** 顶部布局标题 */
	private TextView titleView;

	/***** 顶部布局标题的左边返回按钮 */
	private ImageView leftButtonView;

	/**
	 * This button is part of the title bar in the layout, but bindViews hides it and this screen
	 * never uses it.
	 */
	private Button rightButtonView;

	/** 处理中的进度对话框 */
	public ProgressDialog progressDialog = null;

	/**
	 * 描述 : 解析掉用该Sdk activity时候，传入的数据
	 */
	private void parsePayParams() {
		// payParams stays null when there is no intent, or when the extras hold no
		// VOUCHER_ORDER_DATA entry; onCreate treats that as invalid input.
		if (CommonUtil.isNotNull(getIntent())) {
			payParams = (NiuSuperPayParams) getIntent().getExtras()
					.getSerializable("VOUCHER_ORDER_DATA");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain the title bar views read in bindViews and the
		// niusuper_web_container WebView that the base initViews looks up.
		setContentView(ResourcesUtil
				.getLaoutId("niu_super_payment_act"));
		parsePayParams();
		// Without pay parameters nothing can be requested, so the activity shows a toast and
		// closes before any view is bound.
		if (CommonUtil.isNullOrEmpty(payParams)) {
			ResourcesUtil.showToast("");
			finish();
		} else// 传递来的资源都合法
		{
			initViews();
		}

	}

	@Override
	protected void initViews() {
		// super.initViews must run first because it assigns the WebView that bindViews configures
		// through getWebView(); before that call getWebView() returns null.
		super.initViews();
		bindViews();
	}
	
	/*
	 * bind views.
	 */
	private void bindViews() {
		titleView = (TextView) findViewById(ResourcesUtil
				.getID("mTextView_niusuper_view_titlebar")); 
		leftButtonView = (ImageView) findViewById(ResourcesUtil
				.getID("mLeftView_niusuper_view_titlebar")); 
		rightButtonView = (Button) findViewById(ResourcesUtil
				.getID("mRightView_niusuper_view_titlebar")); 
		rightButtonView.setVisibility(View.GONE);

		leftButtonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// onBackPressed does nothing, so this image is the user's way out: it reports
				// cancellation as result code 0 and moves to the result screen.
				returnResult(0,
						"用户取消支付");
			}
		});

		// JavaScript must be enabled, or the page could not call the interface registered below.
		getWebView().getSettings().setJavaScriptEnabled(true); // 覆盖WebView默认不支持JS的属性
		// This replaces the client that the base initViews installed with a second instance from
		// the same createWebViewClient.
		getWebView().setWebViewClient(createWebViewClient());
		getWebView().setWebChromeClient(new BaseWebChromeClient(this) {
			@Override
			public void onReceivedTitle(WebView view, String title) {
                // The title bar mirrors the title of whichever page is loaded.
                titleView.setText(title);
                super.onReceivedTitle(view,title);
			}
		});

		/***** 指定JS功能类 ************************************/
		getWebView().addJavascriptInterface(
				new NiuSuperPaymentInJavascriptLocalObj(
						new NiuSuperPaymentInJavascriptLocalObj.NiuSuperPaymentInJavascriptCallback() {
							@Override
							public void onpay(String goodsid) {
								// The page has picked a product. Its goods id goes to the handler,
								// which passes it to requestOrder as goodsId, with RQF_PAY as the
								// order type that later allows payment.
								LogUtil.info("param_goodsid",""+goodsid);
								MessageUtil.sendWithArg(messageHandler,
										NiuSuperVoucherActivity.MessageCode.REQUEST_ORDER_MESSAGE_CODE,
										MessageCode.RQF_PAY, goodsid);
							}

							@Override
							public void closeweb() {
								// The page asks to close, and the handler finishes the activity
								// without opening the result screen.
								MessageUtil.send(messageHandler, NiuSuperVoucherActivity.MessageCode.QUIT_SDK_MESSAGE_CODE);
							}
						}), "");
		
		// Lets the page's scripts open windows without a user gesture.
		getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// With no network the voucher request is skipped, so the progress dialog is never shown
		// and only the toast appears.
		if(!NetworkUtil.isNetworkAvailable(this)){
			ResourcesUtil.showToastRes(ResourcesUtil.getStringId("weltatra_hint_has_not_network"));
		}else{
			startPayRequest();
		}

	}
	
	

	/**
	 * 描述 : 开始向服务器发送充值请求
	 */
	private void startPayRequest() {
		// The progress dialog is shown before the post and is dismissed by onPageFinished once the
		// voucher page has loaded.
		MessageUtil.send(messageHandler,
				NiuSuperVoucherActivity.MessageCode.SHOW_PROGRESSDAILOG_MESSAGE_CODE);
		
		// The query holds the fixed version 3, a fresh timestamp, the numeric app id and the good
		// code; for example, app id 12 and code g1 give ...&app_id=12&goodid=g1.
		String urlPost = String.format(
				"%s?v=%s&timestamp=%s&app_id=%d&goodid=%s", UrlConfig
						.getInstance().getVoucherUrl(), "3",
				getTimestamp(), SdkUserInfo
						.getInstance().getAppId(), payParams.getGoodCode());

		// The form is built from payParams and SdkUserInfo. Each optional user field that
		// CommonUtil.isNullOrEmpty rejects is written as an empty value, so a missing role name
		// gives role_name= rather than role_name=null. The pay amount is divided by 100 before
		// formatting, and DeviceInfo's parameters are appended after the last ampersand.
		String params = String
				.format("gamename=%s&payamount=%s&currencycount=%s&goodmultiple=%s&goodsid=%s&app_id=%d&area_server_id=%s&role_name=%s&role_id=%s&area_server_name=%s&user_id=%s&nickname=%s&mac=%s&usertoken=%s&md5=%s&payexpanddata=%s&sdkver=%s&%s",
						payParams.getGameName(),
						payParams.getPayAmount() / 100,
						payParams.getGoodCount(),
						payParams.getGoodMultiple(),
						payParams.getGoodCode(),
						SdkUserInfo.getInstance().getAppId(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getAreaServerId()) ? "" : SdkUserInfo.getInstance().getAreaServerId(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getRoleName()) ? "" : SdkUserInfo.getInstance().getRoleName(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getRoleId()) ? "" : SdkUserInfo.getInstance().getRoleId(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getAreaServerName()) ? "" : SdkUserInfo.getInstance().getAreaServerName(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getUserId()) ? "" : SdkUserInfo.getInstance().getUserId(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getNickname()) ? "" : SdkUserInfo.getInstance().getNickname(),
						ResourcesUtil.getMacAddress(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getUserToken()) ? "" : SdkUserInfo.getInstance().getUserToken(),
						buildSignature(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getPayExpandData()) ? "" : SdkUserInfo.getInstance().getPayExpandData(),
						"",
						DeviceInfo.getDeviceParams());

		// The whole form is passed through CryptoUtil.encrypt before posting.
		String encryptedParams = String.format(
				"",
				CryptoUtil.encrypt(params));

		// postUrl makes the WebView load the voucher page as a POST, so the page shown is the
		// server's answer to this form.
		getWebView().postUrl(urlPost,
				EncodingUtils.getBytes(encryptedParams, "BASE64"));

	}

	/**
	 * 
	 * 描述 : 生成请求参数中的校验串
	 * 
	 */
	private String buildSignature() {
		String srcStr = String.format("", SdkUserInfo.getInstance()
				.getAppId(),
				CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getRoleId()) ? "" : SdkUserInfo.getInstance().getRoleId(),
				CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getAreaServerId()) ? "" : SdkUserInfo.getInstance().getAreaServerId(),
				CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getUserId()) ? "" : SdkUserInfo.getInstance().getUserId(),
				CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getUserToken()) ? "" : SdkUserInfo.getInstance().getUserToken(),
				SdkUserInfo.getInstance().getAppKey());
		// This digest becomes the md5 field of both the voucher form and the order form.
		return CryptoUtil.digest(srcStr);
	}

	/**
	 * 支付交互WebViewClient
	 * 
	 */
	@Override
	protected WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView not to load the URL itself. This client either
				// hands the URL to another app, reloads SDK URLs with extra headers, or returns
				// the default decision for other links.
				boolean ret = true;
				LogUtil.debug(TAG,"shouldOverrideUrlLoading: " + url);
				// 首先判断是不是apk格式
				if (url.endsWith(".apk")) {
					// Package download links go to the system through ACTION_VIEW instead of
					// loading in the page.
					Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					NiuSuperVoucherActivity.this.startActivity(it);

				} else if (url.startsWith("")
						|| url.startsWith("")) {
				} else if (!isSdkUrl(url)) {
					// 微信支付宝判断是否安装
					if (url.startsWith("weixin:")) {
						// weixin: and alipays: links open the matching app only if its package is
						// installed. Otherwise a toast is shown, and the WebView still does not
						// load the link because ret stays true.
						if (isPackageInstalled(NiuSuperVoucherActivity.this,
								"com.tencent.mm")) {
							NiuSuperVoucherActivity.this.startActivity(new Intent(
									Intent.ACTION_VIEW, Uri.parse(url)));
						} else {
							ResourcesUtil.showToast("");
						}
					} else if (url.startsWith("alipays:")) {
						if (isPackageInstalled(NiuSuperVoucherActivity.this,
								"com.eg.android.AlipayGphone")) {
							NiuSuperVoucherActivity.this.startActivity(new Intent(
									Intent.ACTION_VIEW, Uri.parse(url)));
						} else {
							ResourcesUtil.showToast("\u82e5\u8981\u4f7f\u7528\u652f\u4ed8\u5b9d\u5ba2\u6237\u7aef\u8fdb\u884c\u652f\u4ed8\n\u8bf7\u5148\u4e0b\u8f7d\u5e76\u5b89\u88c5\u652f\u4ed8\u5b9d\u5ba2\u6237\u7aef");
						}
					}
					else {
						// Any other non-SDK URL gets the default WebViewClient decision.
						ret = super.shouldOverrideUrlLoading(view, url);
					}
				} else {
					// 与服务器进行交互的url,给url添加额外的一些头信息
					getWebView().loadUrl(url, getExtraHeaders());
				}
				// SDK-domain URLs were reloaded above through loadUrl with getExtraHeaders, so
				// navigation to SDK pages carries the extra header; returning true cancels the
				// original load.
				return ret;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtil.debug(TAG, "onPageStarted:" + url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtil.debug(TAG, "onPageFinished:" + url);
				super.onPageFinished(view, url);
				// Ends the progress shown by startPayRequest or requestOrder. This runs for every
				// finished page, and the null check in dismissProgressDialog covers calls when no
				// dialog is open.
				MessageUtil.send(messageHandler,
						NiuSuperVoucherActivity.MessageCode.DISMISS_PROGRESSDAILOG_MESSAGE_CODE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				LogUtil.debug(
						TAG,
						String.format(
								"onReceivedError:errorCode=%d, description=%s, failingUrl=%s",
								errorCode, description, failingUrl));
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		};
	}

	/**
	 * 
	 *            消息码
	 */
	private class MessageCode {
		/** 弹出对话框 */
		public static final int SHOW_PROGRESSDAILOG_MESSAGE_CODE = 0x68;
		/** 下单请求时弹出对话框 */
		public static final int SHOW_ORDER_PROGRESSDAILOG_MESSAGE_CODE = 0x66;
		/** 关闭对话框 */
		public static final int DISMISS_PROGRESSDAILOG_MESSAGE_CODE = 0x67;
		/** 下单请求返回的提示消息 */
		public static final int ON_NO_RESULT_PAY_UNKONW_LINSTERNER_MESSAGE_CODE = 0x65;
		/** 退出整个支付界面 */
		public static final int QUIT_SDK_MESSAGE_CODE = 10000000;
		/** 在sdk中判断用户点击支付按钮，发起请求服务端下单 */
		public static final int REQUEST_ORDER_MESSAGE_CODE = 108;
		/** 在sdk中判断用户点击支付按钮，发起请求服务端下单，并返回充值成功的商品包信息 */
		public static final int REQUEST_ORDER_AND_RETURN_GOODSBAG_MESSAGE_CODE = 109;
		// 成功
		public static final int RQF_PAY = 1;
	}

	/**
	 * 检查某包名应用是否已经安装 参数为要检查的应用包名 如果安装返回true，否则返回false
	 */
	public static boolean isPackageInstalled(Context context,
			String packagename) {
		// A null or empty package name returns false without asking the PackageManager.
		if (null == packagename || "".equals(packagename)) {
			return false;
		}

		try {
			// getApplicationInfo throws NameNotFoundException for unknown packages.
			// GET_UNINSTALLED_PACKAGES also accepts packages that were uninstalled with their data
			// kept.
			context.getPackageManager()
					.getApplicationInfo(packagename,
							PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * 判断url是否属于SDK服务端的域名
	 */
	private boolean isSdkUrl(String url) {
		// True when any of the three configured domain strings appears anywhere in the URL; a null
		// URL, such as a WebView that has loaded nothing yet, gives false.
		return url != null
				&& (url.contains(UrlConfig.getInstance().getSecondaryDomain())
						|| url.contains(UrlConfig.getInstance().getPrimaryDomain())
						|| url.contains(UrlConfig.getInstance().getTertiaryDomain()));
	}

	/**
	 * 获取时间戳
	 * 
	 */
	private String getTimestamp() {
		return CommonUtil.getTimestamp();
	}

	/**
	 * 取消"处理中的对话框"
	 */
	public void dismissProgressDialog() {

		// Errors from dismiss are printed and swallowed. Resetting progressDialog to null lets the
		// next show message create a new dialog.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 描述 : 显示SDK 支付结果界面
	 * @param result 结果码
	 * @param reason 结果说明
	 */
	private void returnResult(int result, String reason) {
		// Result code 1 means paid and 0 means failed or cancelled. The reason is stored under
		// APPAAME_BACKSENDMESSAGE, which the result screen appends to its failure text.
		Intent intent = new Intent(this,
				NiuSuperVoucherResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("", result);
		bundle.putString("APPAAME_BACKSENDMESSAGE",
				reason);
		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing here removes the payment WebView, so it does not remain beneath the result
		// screen.
		finish();
	}
	
	/**
	 * 
	 *            SDK下单
	 * @param orderType 订单类型
	 * @param goodsId 支付页面选择的商品id
	 */
	private void requestOrder(final int orderType, String goodsId,
			String partnerOrderId, String goodsCode) {

		// The order-specific show code is handled like the plain one, so an open dialog is reused
		// rather than stacked.
		MessageUtil.send(messageHandler,
				NiuSuperVoucherActivity.MessageCode.SHOW_ORDER_PROGRESSDAILOG_MESSAGE_CODE);
		// The query carries the timestamp and app id. The form below adds the chosen goods id and
		// the cp order id from payParams.
		String urlPost = String.format(
				"%s?timestamp=%s&app_id=%d", UrlConfig
						.getInstance().getOrderUrl(), getTimestamp(), SdkUserInfo.getInstance()
						.getAppId());

		ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();

		String params = String
				.format("payamount=%s&currencycount=%s&goodmultiple=%s&goodsid=%s&cp_order_id=%s&app_id=%d&role_id=%s&role_name=%s&area_server_id=%s&area_server_name=%s&user_id=%s&nickname=%s&mac=%s&usertoken=%s&md5=%s&payexpanddata=%s&sdkver=%s&%s",
				 payParams
						.getPayAmount() / 100,
						payParams.getGoodCount(),
						payParams.getGoodMultiple(),
						goodsId,
						payParams.getPayCPOrder(),
						SdkUserInfo.getInstance().getAppId(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getRoleId()) ? "" : SdkUserInfo.getInstance().getRoleId(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getRoleName()) ? "" : SdkUserInfo.getInstance().getRoleName(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getAreaServerId()) ? "" : SdkUserInfo.getInstance().getAreaServerId(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getAreaServerName()) ? "" : SdkUserInfo.getInstance().getAreaServerName(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getUserId()) ? "" : SdkUserInfo.getInstance().getUserId(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getNickname()) ? "" : SdkUserInfo.getInstance().getNickname(),
						ResourcesUtil.getMacAddress(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getUserToken()) ? "" : SdkUserInfo.getInstance().getUserToken(),
						buildSignature(),
						CommonUtil.isNullOrEmpty(SdkUserInfo.getInstance().getPayExpandData()) ? "" : SdkUserInfo.getInstance().getPayExpandData(),
						"", DeviceInfo.getDeviceParams());

		// The encrypted form travels as the only name-value pair of the POST.
		parameters.add(new BasicNameValuePair(
				"",
				CryptoUtil.encrypt(params)));

		new HttpPostTask(
				urlPost,
				parameters,
				DeviceInfo.getUserAgent(),
				/**
				 * 发送到服务端進行訂單驗證
				 */
				new HttpRequest.ResponseListener() {
					@Override
					public void onSuccess(JSONObject jsonObject)
							throws JSONException {
						// Every reply first closes the dialog, whatever follows.
						MessageUtil.send(messageHandler,
							NiuSuperVoucherActivity.MessageCode.DISMISS_PROGRESSDAILOG_MESSAGE_CODE);
						// 查单返回的结果
						OrderResponse response = new OrderResponse(jsonObject);
						// 服务端返回状态1，提示其消息
						if ("1".equals(response.getStatus())) {
							
							// On status 1 the server's message is toasted and nothing else
							// happens.
							MessageUtil.sendObject(
								messageHandler,
								NiuSuperVoucherActivity.MessageCode.ON_NO_RESULT_PAY_UNKONW_LINSTERNER_MESSAGE_CODE,
								response.getMessage());
						}
						else {
							// 1.校验字段是否为空串
							if (CommonUtil.isEmpty(response.getCode())) {
								// A reply without a code cannot be checked, so only a toast is
								// shown.
								MessageUtil.sendObject(
									messageHandler,
									NiuSuperVoucherActivity.MessageCode.ON_NO_RESULT_PAY_UNKONW_LINSTERNER_MESSAGE_CODE,
										"" );
							}

							// 2.获取服务器的校验码
							else {
								// The reply is accepted only when its sign equals the digest
								// rebuilt locally by buildCheckSign; a mismatch shows a toast
								// instead of paying.
								String correctValue = buildCheckSign(response);
								// 校验服务端返回的数据是否被篡改和造假
								String responseCheckValue = response.getSign();

								// 校验成功
								if (responseCheckValue.equals(correctValue)) {
									// Only order type RQF_PAY goes on to payment; other types stop
									// silently after a good signature.
									if (orderType == MessageCode.RQF_PAY) {
										MessageUtil
												.sendObject(messageHandler,
										NiuSuperVoucherActivity.MessageCode.REQUEST_ORDER_AND_RETURN_GOODSBAG_MESSAGE_CODE,
														response);
									}

								}
								// 篡改警告
								else {

									MessageUtil.sendObject(
										messageHandler,
										NiuSuperVoucherActivity.MessageCode.ON_NO_RESULT_PAY_UNKONW_LINSTERNER_MESSAGE_CODE,
											"" );
								}

							}
						}
					}

					@Override
					public void onFailure() {
						// A failed request closes the dialog and shows a toast; the page stays
						// open, so the user can choose again.
						MessageUtil.send(messageHandler,
							MessageCode.DISMISS_PROGRESSDAILOG_MESSAGE_CODE);
						MessageUtil.sendObject(
								messageHandler,
								MessageCode.ON_NO_RESULT_PAY_UNKONW_LINSTERNER_MESSAGE_CODE,
								"");

					}
				});

	}

	/**
	 * 描述 : 生成本地校验串，用于校验服务端返回的数据
	 * 
	 * @param response 服务端返回的结果
	 */
	private String buildCheckSign(OrderResponse response) {
		// Joins app id, reply code, reply data, user id, user token and app key with no
		// separators, then digests the result. For example, 12, C, D, u, t and k give 12CDutk. A
		// null user field becomes the text null through string concatenation.
		String srcStr = SdkUserInfo.getInstance()
				.getAppId()
				+ response.getCode() + response.getData()

				+ SdkUserInfo.getInstance()
						.getUserId()
				+ SdkUserInfo.getInstance().getUserToken()
				+ SdkUserInfo.getInstance()
						.getAppKey();

		return CryptoUtil.digest(srcStr);

	}

	/**
	 * 下单成功后的处理：后台线程交由 PayTask 支付，发送支付结果
	 * 
	 * @param result 服务端返回的结果
	 */
	private void onPayResult(final OrderResponse result) {
		// PayTask.pay blocks until the payment flow ends, so it runs on its own thread. The result
		// string, for the order data from the reply, comes back to the handler as an RQF_PAY
		// message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				MessageUtil.sendObject(messageHandler, MessageCode.RQF_PAY,
						new PayTask(NiuSuperVoucherActivity.this).pay(result.getData(), true));
			}
		}).start();
	}

	
	@Override
	protected void onDestroy() {
		// The WebView is detached from its parent and emptied before destroy(), because a WebView
		// should not be destroyed while still attached.
		if (getWebView() != null) {
			ViewGroup parent = (ViewGroup) getWebView().getParent();
			if (parent != null) {
				parent.removeView(getWebView());
			}
			getWebView().removeAllViews();
			getWebView().destroy();
		}
		super.onDestroy();
	}

	/**
	 * Built with this activity, so messages from the JS bridge, the network callbacks and the pay
	 * thread are all handled in this callback.
	 */
	SafeHandler messageHandler = new SafeHandler(
			this, new SafeHandler.MessageCallback() {
				@Override
				public void onMessage(Message msg) {
					if (MessageCode.REQUEST_ORDER_MESSAGE_CODE == msg.what) {
						// Orders are requested only while the WebView shows an SDK-domain page, so
						// a callback from a page on another domain is ignored.
						if (getWebView() != null && isSdkUrl(getWebView().getUrl())) {
							requestOrder(msg.arg1, (String) msg.obj, "", "");
						}
					}// 处理服务器正通道返回的结果
					else if (MessageCode.REQUEST_ORDER_AND_RETURN_GOODSBAG_MESSAGE_CODE == msg.what) {

						onPayResult((OrderResponse) msg.obj);
					} else if (MessageCode.SHOW_PROGRESSDAILOG_MESSAGE_CODE == msg.what
							|| MessageCode.SHOW_ORDER_PROGRESSDAILOG_MESSAGE_CODE == msg.what) {
						// A dialog is created only if none is open, so the two show codes never
						// stack dialogs.
						if (progressDialog == null) {
							progressDialog = ProgressDialog.show(NiuSuperVoucherActivity.this, null, "处理中...");
						}
					} else if (MessageCode.DISMISS_PROGRESSDAILOG_MESSAGE_CODE == msg.what) {
						dismissProgressDialog();
					} else if (MessageCode.ON_NO_RESULT_PAY_UNKONW_LINSTERNER_MESSAGE_CODE == msg.what) {
						// msg.obj must be a CharSequence: either the server's message or a fixed
						// text.
						ResourcesUtil.showToast((CharSequence) msg.obj);
					} // 处理关闭整个支付界面
					else if (MessageCode.QUIT_SDK_MESSAGE_CODE == msg.what) {
						// closeweb ends the activity directly; no result screen or result code
						// follows.
						finish();
					} else if (MessageCode.RQF_PAY == msg.what) {
						String result = (String) msg.obj;

						// The dialog is closed before parsing, so it is gone whichever branch
						// follows.
						dismissProgressDialog();
						
						try {
							// resultStatus={...};memo={...};result={...}

							int itab = result.indexOf("resultStatus=");
							// The status starts 14 characters after the start of resultStatus=,
							// which skips its brace, and stops before };memo=. For example,
							// resultStatus={9000};memo={};result={} yields 9000.
							String resultStatus = result.substring(itab + 14,
									result.indexOf("};memo="));
							// 支付成功
							if (resultStatus.equals("9000")) {
								// 9000 is the only status treated as success.
								returnResult(
										1,
										"");
							}//
							else {
								// For other statuses the text between memo={ and the next } is
								// reported; for example, status 1111 with memo={x} gives the
								// reason 1111-x.
								itab = result.indexOf("memo={");
								String memo = result.substring(itab + 6);
								itab = memo.indexOf("}");
								String resultMsg = memo.substring(0, itab);

								returnResult(
										0,
										resultStatus + "-" + resultMsg);
							}

						} catch (Exception e) {
							e.printStackTrace();
							// If a marker is missing, indexOf returns -1 and substring throws. A
							// non-empty raw result is then shown in a dialog, and the result
							// screen is not opened.
							if (CommonUtil.isNotEmpty(result)) {
								DialogUtil.showDialog(
										NiuSuperVoucherActivity.this,
										"",
										result,
										CommonUtil.getStringByName(
												NiuSuperVoucherActivity.this,
												ResourcesUtil.getContext()
														.getPackageName(),
												"niusuper_alipay_info"));

							}
						}
					}
				}
			});

	/**
	 * 屏蔽返回键
	 */
	@Override
	public void onBackPressed() {
		// Back does nothing, so the title bar image, the page's closeweb call or a parsed payment
		// result are the ways out of this screen.
		return;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
