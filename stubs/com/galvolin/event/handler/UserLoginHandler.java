/*
 * Stand-in for the Galvolin platform SDK's login handler (not served here): it hears the outcome of
 * its own login request, once.
 */
package com.galvolin.event.handler;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;

public abstract class UserLoginHandler implements EventHandler {

	protected abstract void onLoginSuccess(User user);

	protected abstract void onTPLoginFailed(String msg);

	protected abstract void onLoginFailed();

	protected abstract void onUserCancel();

	@Handle(UserLoginEvent.class)
	private void onUserLogin(UserLoginEvent event) {
		GalvolinController.getInstance().getEventManager().unregisterEventHandler(this);
		if (event.getStatus() == 0) {
			onLoginSuccess(event.getUser());
		} else if (event.getStatus() == 1) {
			onUserCancel();
		} else if (event.getMsg() != null) {
			onTPLoginFailed(event.getMsg());
		} else {
			onLoginFailed();
		}
	}
}
