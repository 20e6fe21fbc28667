/*
 * Sends messages to a Handler, either an empty one or one taken from Message.obtain's pool that
 * carries obj and optionally arg1, with arg2 fixed at 0.
 */
package weltatra.superniu.android.sdk.tools;

import android.os.Handler;
import android.os.Message;

/**
 * 描述 : Handler 消息发送
 */
public class MessageUtil {

	public static void send(Handler handler, int what) {
		handler.sendEmptyMessage(what);
	}

	public static void sendObject(Handler handler, int what, Object obj) {
		Message.obtain(handler, what, obj).sendToTarget();
	}

	public static void sendWithArg(Handler handler, int what, int arg1, Object obj) {
		Message.obtain(handler, what, arg1, 0, obj).sendToTarget();
	}
}
