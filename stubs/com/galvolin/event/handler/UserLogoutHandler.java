/*
 * Stand-in for the Galvolin platform SDK's logout handler (not served here).
 */
package com.galvolin.event.handler;

import com.galvolin.entity.User;

public abstract class UserLogoutHandler {

	protected abstract void onLogoutSuccess(User user);

	protected abstract void onUserNotLogin();

	/** The logout's outcome: the user who was logged out, or null when nobody was logged in. */
	public final void notifyLogout(User user) {
		if (user == null) {
			onUserNotLogin();
		} else {
			onLogoutSuccess(user);
		}
	}
}
