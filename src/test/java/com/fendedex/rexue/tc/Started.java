package com.fendedex.rexue.tc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import example.stats.StatsServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, with the statistics stand-in listening, for the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class Started {

	protected ActivityController<Fendedex> controller;
	protected Fendedex activity;

	@Before
	public void startApp() throws Exception {
		StatsServer.start();
		controller = Robolectric.buildActivity(Fendedex.class).setup();
		activity = controller.get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the log holds under a tag: under "lua", the Lua source that the engine received. */
	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
