/*
 * Wraps an order reply, copying five fields out of the JSON once at construction. optString never
 * throws: a missing key yields an empty string, and a nested object or number is kept as its
 * string form.
 */
package weltatra.superniu.android.sdk.model;

import org.json.JSONObject;

/**
 * 描述 : 服务端下单返回结果
 */
public class OrderResponse {

	private String status;
	private String message;
	/** 订单号 */
	private String code;
	/** 订单信息 */
	private String data;
	/** 校验串 */
	private String sign;

	public OrderResponse(JSONObject json) {
		status = json.optString("status");
		message = json.optString("message");
		code = json.optString("code");
		data = json.optString("data");
		sign = json.optString("sign");
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public String getSign() {
		return sign;
	}
}
