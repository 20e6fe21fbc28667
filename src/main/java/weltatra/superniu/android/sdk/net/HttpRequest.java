/*
 * Sends a blocking form-encoded POST and parses the reply as a JSON object. Callers must be off
 * the main thread, which HttpPostTask arranges. Every failure is logged and returns null, so
 * callers only ever see a JSONObject or null. Failures include a null parameter value, I/O errors,
 * timeouts, a status other than 200, and a body that is not a JSON object.
 */
package weltatra.superniu.android.sdk.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import weltatra.superniu.android.sdk.tools.LogUtil;

/**
 * 描述 : HTTP 表单请求
 */
public class HttpRequest {

	private static final String TAG = HttpRequest.class.getSimpleName();

	/** 超时（毫秒） */
	private static final int TIMEOUT = 15000;

	/**
	 * 请求结果回调
	 */
	public interface ResponseListener {

		/**
		 * HttpPostTask turns a JSONException thrown here into a call to onFailure.
		 */
		void onSuccess(JSONObject JSONObject) throws JSONException;

		void onFailure();
	}

	/**
	 * 以表单 POST 请求，返回服务端的 JSON，失败返回 null
	 */
	public static JSONObject post(String url, List<NameValuePair> params, String userAgent) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Each name and value is URL-encoded as UTF-8, so a pair data = "a b&c" becomes
			// data=a+b%26c.
			for (NameValuePair pair : params) {
				// Puts '&' only between pairs, so an empty list sends an empty body.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			// Needed before getOutputStream, which otherwise refuses to open a request body.
			conn.setDoOutput(true);
			conn.setRequestProperty("User-Agent", userAgent);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The body must be written and closed before getResponseCode, which completes the
			// request.
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Only 200 counts as success, so other 2xx codes also return null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.debug(TAG, "http code " + conn.getResponseCode() + ": " + url);
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// Decodes as UTF-8 whatever charset the server declares. A top-level JSON array throws
			// JSONException here and returns null.
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			LogUtil.debug(TAG, "request failed: " + url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
