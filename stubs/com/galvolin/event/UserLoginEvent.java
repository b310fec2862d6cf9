/*
 * Stand-in for the Galvolin platform SDK's login event (not served here): status 0 logged in, 1 the
 * user cancelled, 2 failed, with the server's message when the server refused.
 */
package com.galvolin.event;

import com.galvolin.entity.User;

public class UserLoginEvent {

	private final int status;
	private final User user;
	private final String msg;

	public UserLoginEvent(int status, User user) {
		this(status, user, null);
	}

	public UserLoginEvent(int status, User user, String msg) {
		this.status = status;
		this.user = user;
		this.msg = msg;
	}

	public int getStatus() {
		return status;
	}

	public User getUser() {
		return user;
	}

	public String getMsg() {
		return msg;
	}
}
