/*
 * Stand-in for the Galvolin platform SDK's identity check handler (not served here).
 */
package com.galvolin.event.handler;

public abstract class IdentityHandler {

	protected abstract void onSuccess();

	protected abstract void onUnderage();

	protected abstract void onFailed();

	public final void notifyFailed() {
		onFailed();
	}
}
