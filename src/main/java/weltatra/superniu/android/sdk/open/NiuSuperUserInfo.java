/*
 * Read-only view of the SdkUserInfo singleton for the game. Each getter reads the current value,
 * so results change after a login or logout instead of being fixed when the object is created.
 */
package weltatra.superniu.android.sdk.open;

import weltatra.superniu.android.sdk.config.SdkUserInfo;

/**
 * 描述 : 当前登录用户信息
 */
public class NiuSuperUserInfo {

	private final SdkUserInfo info = SdkUserInfo.getInstance();

	public String getUserId() {
		return info.getUserId();
	}

	public String getNickName() {
		return info.getNickname();
	}

	public String getChannel() {
		return info.getChannel();
	}

	public String getUserToken() {
		return info.getUserToken();
	}

	/** 是否实名认证 */
	public boolean isIdVerify() {
		return info.isIdVerify();
	}

	/** 是否成年 */
	public boolean isAdult() {
		return info.isAdult();
	}
}
