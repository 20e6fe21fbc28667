/*
 * Wraps android.util.Log: info lines always print, while debug lines print only after
 * setDebug(true), since the flag starts false.
 */
package weltatra.superniu.android.sdk.tools;

import android.util.Log;

/**
 * 描述 : 日志，debug 级别只在调试模式输出
 */
public class LogUtil {

	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void debug(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}
}
