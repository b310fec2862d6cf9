/*
 * Stand-in for the Xiaomi push client, which is not served and whose push server is not rebuilt: it
 * keeps the registration, the aliases and the topics, and reports each step through the logger
 * kept by Logger. Like the real client's, the reports come later, on the main thread, so a logger
 * set just after registerPush still hears of the registration.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class MiPushClient {

	private static String appId;
	private static String appKey;
	private static final Set<String> aliases = new LinkedHashSet<String>();
	private static final Set<String> topics = new LinkedHashSet<String>();

	public static void registerPush(Context context, String id, String key) {
		appId = id;
		appKey = key;
		report("registerPush appId=" + appId + " appKey=" + appKey);
	}

	public static void setAlias(Context context, String alias, String category) {
		aliases.add(alias);
		report("setAlias " + alias + ", aliases " + aliases + ", appId=" + appId);
	}

	public static void subscribe(Context context, String topic, String category) {
		topics.add(topic);
		report("subscribe " + topic + ", topics " + topics + ", appId=" + appId);
	}

	private static void report(final String content) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (Logger.logger != null) {
					Logger.logger.log(content);
				}
			}
		});
	}
}
