/*
 * Main-looper handler that passes messages to its callback only while the activity it was built
 * with is still reachable and not destroyed. Holding the activity weakly lets it be collected
 * while messages are still queued. Messages that arrive after that are dropped without notice.
 */
package weltatra.superniu.android.sdk.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 描述 : 主线程 Handler，只在 Activity 存活时转交消息
 */
public class SafeHandler extends Handler {

	/**
	 * 消息回调
	 */
	public interface MessageCallback {
		void onMessage(Message msg);
	}

	private final WeakReference<Activity> activityRef;

	private final MessageCallback callback;

	public SafeHandler(Activity activity, MessageCallback callback) {
		super(Looper.getMainLooper());
		this.activityRef = new WeakReference<Activity>(activity);
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		Activity activity = activityRef.get();
		// Activity.isDestroyed requires API level 17 or higher.
		if (activity != null && !activity.isDestroyed()) {
			callback.onMessage(msg);
		}
	}
}
