/*
 * Keeps one process-wide instance that holds the game's listener and posts result codes to it on
 * the main thread, with the message in a Bundle under supersdkmsg. The notify methods fix the code
 * for pay success, pay failure and back to game.
 */
package weltatra.superniu.android.sdk.util.channelhelper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import weltatra.superniu.android.sdk.open.NiuSuperSDKListener;

/**
 * 描述 : 把结果码与消息在主线程通知给游戏（单例）
 */
public class ChannelHelper {

	private static ChannelHelper instance;

	private NiuSuperSDKListener listener;

	/**
	 * Synchronized, so two threads making the first call can't create two instances.
	 */
	public static synchronized ChannelHelper getInstance() {
		if (instance == null) {
			instance = new ChannelHelper();
		}
		return instance;
	}

	public void setListener(NiuSuperSDKListener listener) {
		this.listener = listener;
	}

	/**
	 * 通知结果，消息放在 "supersdkmsg"
	 */
	public void sendResult(final int code, String message) {
		final Bundle bundle = new Bundle();
		bundle.putString("supersdkmsg", message);
		// The listener is read now, so a later setListener doesn't change where this result goes.
		final NiuSuperSDKListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.finishProcess(code, bundle);
			}
		});
	}

	public void notifyPaySuccess(String message) {
		sendResult(66173003, message);
	}

	public void notifyPayFailure(String message) {
		sendResult(66173007, message);
	}

	public void notifyBackToGame() {
		sendResult(66173008, "返回游戏");
	}
}
