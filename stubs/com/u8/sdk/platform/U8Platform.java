/*
 * Stand-in for the U8 SDK's platform (not served here; a sign-in and billing service that is not
 * rebuilt). init succeeds; login signs a new user in with a fresh token and, like a login screen,
 * answers later on the main thread; billing answers unpaid. The listener stays reachable so that
 * the channel's own events (onLogout) can be sent. What it is asked to do is written to the log
 * under the tag "U8SDK".
 */
package com.u8.sdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

import java.util.UUID;

public class U8Platform {

	private static final String TAG = "U8SDK";

	private static final U8Platform instance = new U8Platform();

	private U8InitListener listener;
	private int users;
	private boolean paid;

	public static U8Platform getInstance() {
		return instance;
	}

	public U8InitListener getListener() {
		return listener;
	}

	/** Billing answers unpaid; only tests set it to paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void init(Activity activity, U8InitListener listener) {
		this.listener = listener;
		listener.onInitResult(1, "init success");
	}

	public void login(Activity activity) {
		final UToken token = new UToken(++users, UUID.randomUUID().toString());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				U8SDK.getInstance().setUToken(token);
				listener.onLoginResult(4, token);
			}
		});
	}

	public void logout() {
		Log.d(TAG, "logout");
		U8SDK.getInstance().setUToken(null);
	}

	public void pay(Activity activity, PayParams params) {
		Log.d(TAG, "pay " + params);
		listener.onPayResult(paid ? 10 : 11, paid ? "paid" : "not paid");
	}

	public void exitSDK() {
		Log.d(TAG, "exitSDK");
	}

	public void submitExtraData(UserExtraData data) {
		Log.d(TAG, "submitExtraData " + data);
	}
}
