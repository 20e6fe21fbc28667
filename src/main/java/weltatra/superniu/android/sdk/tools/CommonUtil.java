/*
 * Static helpers for null and empty checks, second-resolution timestamps, and looking up string
 * resources by name.
 */
package weltatra.superniu.android.sdk.tools;

import android.content.Context;

/**
 * 描述 : 通用工具
 */
public class CommonUtil {

	public static boolean isNotNull(Object obj) {
		return obj != null;
	}

	/** null 或空字符串 */
	public static boolean isNullOrEmpty(Object obj) {
		// Only CharSequence values can be empty here, so an empty list returns false.
		return obj == null || (obj instanceof CharSequence && ((CharSequence) obj).length() == 0);
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** 时间戳（秒） */
	public static String getTimestamp() {
		// Integer division drops the milliseconds, so 1999 ms gives "1".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** 按名字取指定包的字符串资源 */
	public static String getStringByName(Context context, String packageName, String name) {
		// An unknown name gives identifier 0, and getString(0) throws Resources.NotFoundException.
		return context.getString(context.getResources().getIdentifier(name, "string", packageName));
	}
}
