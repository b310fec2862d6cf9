/*
 * Stand-in for the Galvolin platform SDK's account event handler (not served here).
 */
package com.galvolin.event.handler;

public abstract class AccountEventHandler {

	protected abstract void onAccountLogin();

	protected abstract void onAccountLogout();

	protected abstract void onAccountChange();

	public final void notifyAccountChange() {
		onAccountChange();
	}
}
