/*
 * Stand-in for the Xiaomi push client's Logger, which is not served here: it keeps the app's
 * logger, through which MiPushClient reports what it does.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

	static LoggerInterface logger;

	public static void setLogger(Context context, LoggerInterface newLogger) {
		logger = newLogger;
	}
}
