/*
 * Stand-in for the Galvolin platform SDK's payment manager base (not served here): the platform's
 * pay request reaches the channel's doPay, and notifyPayFailed ends the payment as failed.
 */
package com.galvolin.engine.manager;

import android.app.Activity;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.PaymentEvent;
import com.galvolin.manager.PaymentManager;

public abstract class AbstractPaymentManager {

	protected abstract void doPay(PaymentManager.PaymentRequest request);

	public abstract void notifyActivityPayResult(int requestCode, String result, String data);

	public void pay(PaymentManager.PaymentRequest request) {
		doPay(request);
	}

	protected void notifyPayFailed() {
		GalvolinController.getInstance().getEventManager().dispatchEvent(new PaymentEvent(3, null, null));
	}

	protected Activity getActivityContext() {
		return GalvolinPlatform.getActivity();
	}
}
