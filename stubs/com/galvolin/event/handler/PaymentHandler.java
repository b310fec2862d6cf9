/*
 * Stand-in for the Galvolin platform SDK's payment handler (not served here): it hears the outcome
 * of its own payment request, once, and whether it is still processing.
 */
package com.galvolin.event.handler;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.Handle;
import com.galvolin.event.PaymentEvent;

public abstract class PaymentHandler implements EventHandler {

	protected abstract void onPaymentProcessing();

	protected abstract void onPaymentSuccess(PaymentEvent paymentEvent);

	protected abstract void onPaymentFailed();

	protected abstract void onUserTokenUnavailable();

	protected abstract void onServerError();

	protected abstract void onUserCancel();

	@Handle(PaymentEvent.class)
	private void onPayment(PaymentEvent event) {
		if (event.getStatus() == 1) {
			onPaymentProcessing();
			return;
		}
		GalvolinController.getInstance().getEventManager().unregisterEventHandler(this);
		if (event.getStatus() == 0) {
			onPaymentSuccess(event);
		} else {
			onPaymentFailed();
		}
	}
}
