/*
 * Creating the object starts a thread that runs the blocking HttpRequest.post, then posts the
 * outcome to the main looper, so the listener runs on the main thread. A null result calls
 * onFailure. A JSONException thrown by onSuccess also leads to onFailure, after any work onSuccess
 * had already done. There is no cancellation or retry.
 */
package weltatra.superniu.android.sdk.net;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 创建即在后台线程发出 POST 请求，结果回到主线程
 */
public class HttpPostTask {

	public HttpPostTask(final String url, final List<NameValuePair> params,
			final String userAgent, final HttpRequest.ResponseListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread because Android throws NetworkOnMainThreadException for
				// network I/O on the main thread.
				final JSONObject result = HttpRequest.post(url, params, userAgent);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							listener.onFailure();
							return;
						}
						try {
							listener.onSuccess(result);
						} catch (JSONException e) {
							listener.onFailure();
						}
					}
				});
			}
		}).start();
	}
}
