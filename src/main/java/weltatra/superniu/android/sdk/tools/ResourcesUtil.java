/*
 * Keeps the application Context that init sets and uses it to look up resources by name in the
 * app's own package, show short toasts and read the Wi-Fi MAC. Every other method reads the static
 * context, so init must run first.
 */
package weltatra.superniu.android.sdk.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

/**
 * 描述 : 按名字查找应用包内的资源，提示信息
 */
public class ResourcesUtil {

	/** 应用 Context，初始化时设置 */
	private static Context context;

	public static void init(Context ctx) {
		// Stores the application context rather than the one passed in, so the static field never
		// keeps an Activity alive.
		context = ctx.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	private static int getIdentifier(String name, String type) {
		// Android's getIdentifier gives 0 when no resource has that name and type, so callers get
		// 0 rather than an exception.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getID(String name) {
		return getIdentifier(name, "id");
	}

	public static int getLaoutId(String name) {
		return getIdentifier(name, "layout");
	}

	public static int getStringId(String name) {
		return getIdentifier(name, "string");
	}

	public static void showToast(CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToastRes(int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** Wi-Fi MAC 地址，没有则为空串 */
	public static String getMacAddress() {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		// A missing Wi-Fi service, missing connection info or a null MAC all come back as "".
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}
}
