/*
 * Posts a request body off the calling thread, since the callers run on the main thread where
 * Android forbids network, and hands the response, or null when the request failed, to the
 * callback on that background thread.
 */
package com.fendedex.rexue.tc;

public class AsynHttpUtils {

	public interface Callback {
		void onResponse(String response);
	}

	public static void post(final String url, final String params, final Callback callback)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				callback.onResponse(HttpUtils2.post(url, params));
			}
		}).start();
	}
}
