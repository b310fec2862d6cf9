/*
 * Stand-in for the Galvolin platform SDK's logged-in user (not served here).
 */
package com.galvolin.entity;

public class User {

	private final String userId;
	private final String token;

	public User(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
