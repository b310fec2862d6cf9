/*
 * Stand-in for the Galvolin platform SDK's payment event (not served here): status 0 paid, 1
 * processing, 3 failed.
 */
package com.galvolin.event;

public class PaymentEvent {

	private final int status;
	private final String orderId;
	private final String productId;

	public PaymentEvent(int status, String orderId, String productId) {
		this.status = status;
		this.orderId = orderId;
		this.productId = productId;
	}

	public int getStatus() {
		return status;
	}
}
