/*
 * Stand-in for the Galvolin platform SDK's order request (not served here). It stands for the
 * Galvolin server, which is not rebuilt: connect creates a new order, with the address the server
 * would be told of its payment at, or refuses an order whose amount is not positive.
 */
package com.galvolin.network;

import com.galvolin.manager.PaymentManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CreateOrderRequest {

	private static int orders;

	private final String channel;
	private final PaymentManager.PaymentRequest request;

	public CreateOrderRequest(String channel, PaymentManager.PaymentRequest request) {
		this.channel = channel;
		this.request = request;
	}

	protected abstract void onCreateOrderFailed(int code, String msg);

	protected abstract void onCreateOrderSuccess(String orderId, JSONObject extra);

	public void connect() {
		if (request.getAmount() <= 0) {
			onCreateOrderFailed(1, "amount must be positive");
			return;
		}
		String orderId = channel + "-" + (++orders);
		JSONObject extra = new JSONObject();
		try {
			extra.put("notify_uri", "http://localhost/pay/notify/" + orderId);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		onCreateOrderSuccess(orderId, extra);
	}
}
