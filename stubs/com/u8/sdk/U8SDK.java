/*
 * Stand-in for the U8 SDK (not served here; a sign-in and billing service that is not rebuilt): it
 * keeps the signed-in user's token and the app key, and writes each Activity hook forwarded to it
 * to the log under the tag "U8SDK".
 */
package com.u8.sdk;

import android.content.Intent;
import android.util.Log;

import com.u8.sdk.verify.UToken;

public class U8SDK {

	private static final String TAG = "U8SDK";

	/** The key this stand-in is set up with, for the login sign. */
	private static final String APP_KEY = "u8-stand-in-key";

	private static final U8SDK instance = new U8SDK();

	private UToken uToken;

	public static U8SDK getInstance() {
		return instance;
	}

	public UToken getUToken() {
		return uToken;
	}

	public void setUToken(UToken uToken) {
		this.uToken = uToken;
	}

	public String getAppKey() {
		return APP_KEY;
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent " + intent);
	}

	public void onRestart() {
		Log.d(TAG, "onRestart");
	}

	public void onStart() {
		Log.d(TAG, "onStart");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	public void onStop() {
		Log.d(TAG, "onStop");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}
}
