/*
 * Builds the device strings the SDK sends: a User-Agent naming the Android release and model, and
 * a query string of Android ID, Wi-Fi MAC, model and OS version.
 */
package weltatra.superniu.android.sdk.tools;

import android.os.Build;
import android.provider.Settings;

/**
 * 描述 : 设备信息
 */
public class DeviceInfo {

	public static String getUserAgent() {
		return "NiuSuperSDK (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}

	/** 请求附带的设备参数 */
	public static String getDeviceParams() {
		// Both the Android ID and the MAC are read through ResourcesUtil's static context, so
		// ResourcesUtil.init must have run before this is called.
		return String.format("device_id=%s&mac=%s&model=%s&os_version=%s",
				Settings.Secure.getString(ResourcesUtil.getContext().getContentResolver(),
						Settings.Secure.ANDROID_ID),
				ResourcesUtil.getMacAddress(), Build.MODEL, Build.VERSION.RELEASE);
	}
}
