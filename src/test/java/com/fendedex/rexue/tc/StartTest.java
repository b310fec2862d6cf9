package com.fendedex.rexue.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import example.stats.StatsServer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * README's start command: starts FendedexApplication and the launcher activity Fendedex under
 * Robolectric, printing the app's log, and checks that the app started.
 */
public class StartTest extends Started {

	@Override
	public void startApp() throws Exception {
		// what the application logged as Robolectric created it, then the rest as it comes
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		ShadowLog.stream = System.out;
		CommonSDK_Utils.isInited = false;
		StatsServer.start();
		StatsServer.ACCEPTED.get("/collect_init").clear();
		super.startApp();
	}

	@Test
	public void appStartsWithPlatformInitCompleteAndReportsTheStart() throws Exception {
		assertTrue(CommonSDK_Utils.getIsinit());
		assertTrue(activity.getApplication() instanceof FendedexApplication);
		assertTrue(logs(Fendedex.TAG).contains("registerPush appId=" + Fendedex.APP_ID + " appKey=" + Fendedex.APP_KEY));
		Map<String, String> report = StatsServer.ACCEPTED.get("/collect_init").poll(10, TimeUnit.SECONDS);
		assertEquals("gavegame", report.get("channel"));
		assertEquals("android", report.get("platform"));
		assertEquals(32, report.get("sign").length());
	}
}
