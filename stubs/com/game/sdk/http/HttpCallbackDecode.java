/*
 * Stand-in for the register-view SDK's decoding callback (not served here): onDataSuccess receives
 * the decoded answer.
 */
package com.game.sdk.http;

import android.content.Context;

public abstract class HttpCallbackDecode<T> {

	public HttpCallbackDecode(Context context, String tag) {
	}

	public abstract void onDataSuccess(T data);
}
