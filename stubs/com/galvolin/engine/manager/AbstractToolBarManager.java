/*
 * Stand-in for the Galvolin platform SDK's toolbar manager base (not served here): an account
 * change reaches the account handler that the game registered.
 */
package com.galvolin.engine.manager;

import com.galvolin.event.handler.AccountEventHandler;

public abstract class AbstractToolBarManager {

	private AccountEventHandler accountEventHandler;

	public abstract void show();

	public abstract void hide();

	public abstract void release();

	public void setAccountEventHandler(AccountEventHandler handler) {
		accountEventHandler = handler;
	}

	public void notifyAccountChange() {
		if (accountEventHandler != null) {
			accountEventHandler.notifyAccountChange();
		}
	}
}
