/*
 * Stand-in for the Galvolin platform SDK's third-party login request (not served here). It stands
 * for the Galvolin server, which is not rebuilt: connect accepts the channel's login and answers
 * with the channel's user id (extInfo's tp_uid) as uid and nick, and the given token.
 */
package com.galvolin.network;

import java.util.Map;

import org.json.JSONObject;

public abstract class TPLoginRequest {

	private final String token;
	private final Map extInfo;

	public TPLoginRequest(String channel, String token, Map extInfo) {
		this.token = token;
		this.extInfo = extInfo;
	}

	protected abstract void onLoginFailed(String msg);

	protected abstract void onLoginSuccess(String uid, String nick, String token, String sign, String extInfo);

	public void connect() {
		String uid = String.valueOf(extInfo.get("tp_uid"));
		onLoginSuccess(uid, uid, token, String.valueOf(extInfo.get("sign")), new JSONObject(extInfo).toString());
	}
}
