/*
 * Public SDK entry point for the game. init stores app settings and the result listener. login and
 * submitExtendData post encrypted requests, and their replies arrive on the main thread through
 * HttpPostTask and are reported as codes through ChannelHelper. pay opens the voucher activity,
 * while logout and doExitGame only report codes. init must run first: encryption reads its appKey,
 * and before init a request throws IllegalStateException.
 */
package weltatra.superniu.android.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import weltatra.superniu.android.sdk.activity.NiuSuperVoucherActivity;
import weltatra.superniu.android.sdk.config.SdkUserInfo;
import weltatra.superniu.android.sdk.config.UrlConfig;
import weltatra.superniu.android.sdk.net.HttpPostTask;
import weltatra.superniu.android.sdk.net.HttpRequest;
import weltatra.superniu.android.sdk.tools.CommonUtil;
import weltatra.superniu.android.sdk.tools.CryptoUtil;
import weltatra.superniu.android.sdk.tools.DeviceInfo;
import weltatra.superniu.android.sdk.tools.LogUtil;
import weltatra.superniu.android.sdk.tools.ResourcesUtil;
import weltatra.superniu.android.sdk.util.channelhelper.ChannelHelper;

/**
 * 描述 : SDK 对游戏开放的接口（单例）
 */
public class WeltatraSuper {

	private static final String TAG = WeltatraSuper.class.getSimpleName();

	private static WeltatraSuper instance;

	/**
	 * Synchronized lazy creation, so all callers share one instance.
	 */
	public static synchronized WeltatraSuper getInstance() {
		if (instance == null) {
			instance = new WeltatraSuper();
		}
		return instance;
	}

	/** 调试日志开关 */
	public void isDebug(boolean debug) {
		// Only forwards the flag to LogUtil.
		LogUtil.setDebug(debug);
	}

	/**
	 * 初始化：保存应用信息、屏幕方向与回调
	 */
	public void init(Activity activity, int appId, String appKey, int orientation,
			NiuSuperSDKListener listener) {
		SdkUserInfo info = SdkUserInfo.getInstance();
		info.setAppId(appId);
		info.setAppKey(appKey);
		info.setScreenOrientation(orientation);
		ResourcesUtil.init(activity);
		// The listener is registered before the initialisation result is sent, so that result can
		// reach it.
		ChannelHelper.getInstance().setListener(listener);
		ChannelHelper.getInstance().sendResult(66173002, "初始化成功");
	}

	public boolean isLogined() {
		// Logged in means the token is non-null and non-empty. login sets the token and logout
		// clears it.
		return CommonUtil.isNotEmpty(SdkUserInfo.getInstance().getUserToken());
	}

	/**
	 * 登录：以设备参数向服务端登录
	 */
	public void login(Context context) {
		// Device parameters go through post, which encrypts them into the single data form field.
		post(UrlConfig.getInstance().getLoginUrl(), DeviceInfo.getDeviceParams(),
				new HttpRequest.ResponseListener() {
					@Override
					public void onSuccess(JSONObject json) throws JSONException {
						// Only status "1" counts as a refusal. Any other status, including a
						// missing one that optString returns as "", is parsed as a success.
						if ("1".equals(json.optString("status"))) {
							ChannelHelper.getInstance().sendResult(66173009, json.optString("message"));
							return;
						}
						// A missing key or wrong type throws JSONException, which becomes
						// onFailure. User fields already set before that line stay stored.
						JSONObject user = json.getJSONObject("data");
						SdkUserInfo info = SdkUserInfo.getInstance();
						info.setUserId(user.getString("user_id"));
						info.setNickname(user.getString("nickname"));
						info.setChannel(user.getString("channel"));
						info.setUserToken(user.getString("token"));
						info.setIdVerify(user.getBoolean("id_verify"));
						info.setAdult(user.getBoolean("adult"));
						// 66173000 is reported only after all six user fields are stored.
						ChannelHelper.getInstance().sendResult(66173000, json.optString("message"));
					}

					@Override
					public void onFailure() {
						// Covers network errors, non-200 replies and bodies that are not JSON
						// objects.
						ChannelHelper.getInstance().sendResult(66173009, "登录失败");
					}
				});
	}

	public void logout(Activity activity) {
		// Local only: no request is sent, and the role, zone and app data stay set.
		SdkUserInfo.getInstance().clearUser();
		ChannelHelper.getInstance().sendResult(66173001, "注销成功");
	}

	/**
	 * 角色数据上报，角色与区服信息留给支付使用
	 */
	public void submitExtendData(Activity activity, NiuSuperUpLoadData data) {
		SdkUserInfo info = SdkUserInfo.getInstance();
		// Role and zone are stored before the request, so they are kept even if the report fails.
		info.setRoleId(data.getRoleId());
		info.setRoleName(data.getRoleName());
		info.setAreaServerId(data.getServerID());
		info.setAreaServerName(data.getServerName());
		// For uploadType 5, creatRole false and roleLevel 12, the string contains
		// upload_type=5&creat_role=false and role_level=12. The string is encrypted whole
		// afterwards.
		String params = String.format(
				"user_id=%s&usertoken=%s&upload_type=%d&creat_role=%s&vip_level=%d&role_id=%s&role_name=%s&role_level=%d&role_ctime=%s&role_level_mtime=%s&power=%d&server_id=%s&server_name=%s&party_name=%s&guild_id=%s&guild_name=%s&guild_level=%d&guild_leader=%s&rest_coin=%d&attach=%s",
				info.getUserId(), info.getUserToken(), data.getUploadType(), data.isCreatRole(),
				data.getVipLevel(), data.getRoleId(), data.getRoleName(), data.getRoleLevel(),
				data.getRoleCTime(), data.getRoleLevelMTime(), data.getPower(), data.getServerID(),
				data.getServerName(), data.getPartyName(), data.getGuildId(), data.getGuildName(),
				data.getGuildLevel(), data.getGuildLeader(), data.getRestCoinNum(), data.getAttach());
		post(UrlConfig.getInstance().getRoleUrl(), params, new HttpRequest.ResponseListener() {
			@Override
			public void onSuccess(JSONObject json) {
				// Status "1" reports 66173012, and any other status reports 66173010.
				boolean refused = "1".equals(json.optString("status"));
				ChannelHelper.getInstance().sendResult(refused ? 66173012 : 66173010,
						json.optString("message"));
			}

			@Override
			public void onFailure() {
				ChannelHelper.getInstance().sendResult(66173012, "角色信息上报失败");
			}
		});
	}

	/**
	 * 支付：打开 SDK 支付界面
	 */
	public void pay(Activity activity, NiuSuperPayParams payParams) {
		// Also kept in SdkUserInfo so other SDK code can read it after the screen opens.
		SdkUserInfo.getInstance().setPayExpandData(payParams.getPayExpandData());
		Intent intent = new Intent(activity, NiuSuperVoucherActivity.class);
		// Goes into the Intent as a Serializable under the key VOUCHER_ORDER_DATA, which the
		// voucher activity must read back with the same key.
		intent.putExtra("VOUCHER_ORDER_DATA", payParams);
		// Started from the calling activity, so no new-task flag is needed.
		activity.startActivity(intent);
	}

	/** 退出游戏：由游戏显示自己的退出界面 */
	public void doExitGame(Activity activity) {
		// Only reports the code. BrowserActivity's listener finishes the activity when it sees it.
		ChannelHelper.getInstance().sendResult(66173011, "退出游戏");
	}

	public void onBackPressed(Activity activity) {
		// A back press takes the same path as an explicit exit.
		doExitGame(activity);
	}

	public void finish(Activity activity) {
		activity.finish();
	}

	/** 加密参数，以表单向服务端 POST */
	private void post(String url, String params, HttpRequest.ResponseListener listener) {
		// The whole parameter string is sent encrypted and Base64-encoded as the one form field,
		// data.
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("data", CryptoUtil.encrypt(params)));
		// timestamp (in seconds) and app_id are appended in plain text, giving for example the
		// login URL followed by ?timestamp=<seconds>&app_id=0.
		new HttpPostTask(String.format("%s?timestamp=%s&app_id=%d", url, CommonUtil.getTimestamp(),
				SdkUserInfo.getInstance().getAppId()), form, DeviceInfo.getUserAgent(), listener);
	}

	/* 生命周期：SDK 无需处理，只记录日志 */

	public void onCreate(Activity activity) {
		// These lifecycle hooks hold no state. Each one only calls LogUtil.debug with its own
		// name.
		LogUtil.debug(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		LogUtil.debug(TAG, "onStart");
	}

	public void onResume(Activity activity) {
		LogUtil.debug(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		LogUtil.debug(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		LogUtil.debug(TAG, "onStop");
	}

	public void onRestart(Activity activity) {
		LogUtil.debug(TAG, "onRestart");
	}

	public void onDestroy(Activity activity) {
		LogUtil.debug(TAG, "onDestroy");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		LogUtil.debug(TAG, "onConfigurationChanged");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.debug(TAG, "onActivityResult");
	}
}
