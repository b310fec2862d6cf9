package com.fendedex.rexue.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import example.stats.StatsServer;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/** Login, enter-game and error reports reach the statistics stand-in, signed. */
public class StatisticsTest extends Started {

	/**
	 * This runs after Started's setup, so it also discards the reports made while the app was
	 * starting.
	 */
	@Before
	public void forgetEarlierReports() {
		for (Queue<Map<String, String>> reports : StatsServer.ACCEPTED.values()) {
			reports.clear();
		}
	}

	/**
	 * The reports arrive on another thread, so the queue is polled for up to 10 seconds. It fails
	 * with the path's name if nothing arrives.
	 */
	static Map<String, String> accepted(String path) throws InterruptedException {
		Map<String, String> report = StatsServer.ACCEPTED.get(path).poll(10, TimeUnit.SECONDS);
		assertNotNull("no report accepted at " + path, report);
		return report;
	}

	@Test
	public void loginReportCarriesTheUid() throws Exception {
		GameSendDataPT.SendLogin("uid-42");
		idle();
		Map<String, String> report = accepted("/collect_login_register");
		assertEquals("uid-42", report.get("uid"));
		assertEquals("gavegame", report.get("channel"));
	}

	@Test
	public void enterGameReportCarriesServerRidAndTheEarlierUid() throws Exception {
		GameSendDataPT.SendLogin("uid-7");
		idle();
		// Waiting for the login report first ensures the uid is recorded before enter-game reads
		// it.
		accepted("/collect_login_register");
		GameSendDataPT.SendEnterGame("s3", "r9");
		idle();
		Map<String, String> report = accepted("/collect_enter_game");
		assertEquals("s3", report.get("server"));
		assertEquals("r9", report.get("rid"));
		assertEquals("uid-7", report.get("uid"));
	}

	@Test
	public void errorReportCarriesTypeAndMessage() throws Exception {
		GameSendDataPT.GameErrorData("lua", "attempt to index a nil value");
		idle();
		Map<String, String> report = accepted("/collect_error_msg");
		assertEquals("lua", report.get("type"));
		assertEquals("attempt to index a nil value", report.get("msg"));
	}
}
