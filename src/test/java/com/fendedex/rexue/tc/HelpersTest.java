/*
 * Checks the game's helper classes under Robolectric, each test starting from the launched
 * activity that Started sets up. Device facts, network state and clipboard writes are compared
 * with what Android or the host reports. The HTTP helper runs against a local echo server, and
 * restart and exit against the shadow process list. Voice recording and playback are checked
 * through the private static recorder and player fields, read by reflection. Messages are sent to
 * the activity's main handler, and idle() runs the main looper before results are read from the
 * log or the shadows.
 */
package com.fendedex.rexue.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.Process;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The helper calls that Lua, the platform and Android make. */
public class HelpersTest extends Started {

	@Test
	public void deviceInformation() throws Exception {
		// Reads the host's /proc/meminfo, so this test needs a host that has that file.
		Matcher memTotal = Pattern.compile("MemTotal:\\s+(\\d+) kB").matcher(new String(Files.readAllBytes(Paths.get("/proc/meminfo"))));
		assertTrue(memTotal.find());
		assertEquals(memTotal.group(1), MobileUtils.getTotalMemory());
		// MobileUtils returns the kB figure as text, while NewMobileUtils returns bytes. For
		// example, "MemTotal: 2048 kB" must give "2048" and "2097152".
		assertEquals("" + Long.parseLong(memTotal.group(1)) * 1024, NewMobileUtils.getTotalMemory());
		// Both encoders are checked against fixed expected strings for the same input "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", NewMobileUtils.md5("abc"));
		assertEquals("YWJj", NewMobileUtils.getBase64("abc"));
		assertEquals("1.0", NewMobileUtils.getAppVersionName());
		assertEquals("35", NewMobileUtils.getDeviceAPIVersion());
		assertEquals(activity.getCacheDir().getPath(), MobileUtils.getWritablePath());
	}

	@Test
	public void networkStatus() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// Both helpers read the active network from AndroidUtils.connertMgr, so one shadow setting
		// drives both results.
		shadowOf(AndroidUtils.connertMgr).setActiveNetworkInfo(wifi);
		// The pair puts both helpers into one assertion: AndroidUtils answers with an int and
		// NewMobileUtils with a string, and for wifi that string is empty.
		assertEquals(Arrays.asList(2, ""), Arrays.asList(AndroidUtils.NetworkSt(), NewMobileUtils.NetworkSt()));
		shadowOf(AndroidUtils.connertMgr).setActiveNetworkInfo(mobile);
		assertEquals(Arrays.asList(1, "MobileNetwork"), Arrays.asList(AndroidUtils.NetworkSt(), NewMobileUtils.NetworkSt()));
		// A null active network is the no-network case, which gives 0 and "NoNetwork".
		shadowOf(AndroidUtils.connertMgr).setActiveNetworkInfo(null);
		assertEquals(Arrays.asList(0, "NoNetwork"), Arrays.asList(AndroidUtils.NetworkSt(), NewMobileUtils.NetworkSt()));
	}

	@Test
	public void pushAliasAndTopicReachThePushClient() {
		AndroidUtils.MiPush_setAlias("player-1");
		AndroidUtils.MiPush_subscribe("news");
		// The push results are only logged once the main looper runs.
		idle();
		assertTrue(logs(Fendedex.TAG).contains("setAlias player-1, aliases [player-1], appId=" + Fendedex.APP_ID));
		assertTrue(logs(Fendedex.TAG).contains("subscribe news, topics [news], appId=" + Fendedex.APP_ID));
	}

	@Test
	public void clipboardTakesTextFromTheBridgeThread() throws Exception {
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		// The helper runs on a new thread that has no Looper, as a thread coming from the engine's
		// bridge would.
		Thread bridge = new Thread(() -> MobileUtils.setStringToPasteBoard("code-1"));
		bridge.start();
		// join makes sure the clipboard write has finished before it is read back.
		bridge.join();
		assertEquals("code-1", clipboard.getText().toString());
		// A fresh thread again, so that NewMobileUtils also meets a thread without a Looper.
		bridge = new Thread(() -> NewMobileUtils.setStringToPasteBoard("code-2"));
		bridge.start();
		bridge.join();
		assertEquals("code-2", clipboard.getText().toString());
		// the main thread, like a bridge thread's second call, already has a looper
		MobileUtils.setStringToPasteBoard("code-3");
		assertEquals("code-3", clipboard.getText().toString());
		NewMobileUtils.setStringToPasteBoard("code-4");
		assertEquals("code-4", clipboard.getText().toString());
	}

	@Test
	public void httpHelperReturnsTheBodyOnlyForStatus200() throws Exception {
		// Port 0 lets the system pick a free port, which is read back on the next lines.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// The handler echoes the method and the request body. It answers 200 only for the path /ok
		// and 500 for any other path, so the body comes back in both cases.
		server.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes())).getBytes();
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			String url = "http://localhost:" + server.getAddress().getPort();
			// A GET carries no body, so the echo ends in a bare space.
			assertEquals("GET ", HttpUtils2.get(url + "/ok"));
			assertEquals("POST a=1&b=2", HttpUtils2.post(url + "/ok", "a=1&b=2"));
			// The server still sends a body here, but any status other than 200 makes the helper
			// return null.
			assertNull(HttpUtils2.get(url + "/broken"));
			assertNull(HttpUtils2.post(url + "/broken", "a=1"));
		} finally {
			// The server is stopped in finally so that a failed assertion does not leave it bound.
			server.stop(0);
		}
	}

	@Test
	public void restartStartsTheLauncherActivityAndBothEndTheProcess() {
		// RestartGame must both start the launcher activity with FLAG_ACTIVITY_CLEAR_TOP and kill
		// this process.
		AndroidUtils.RestartGame();
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(Fendedex.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Clearing the killed list lets the next check prove that SystemExit kills the process on
		// its own.
		ShadowProcess.clearKilledProcesses();
		AndroidUtils.SystemExit();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void dialogMessageShowsAToast() {
		// The message is addressed to the main handler, with HANDLER_DIALOG as its what and the
		// dialog text as its obj.
		Message message = Message.obtain(Fendedex.mainHandler, NewGameHandler.HANDLER_DIALOG, new NewGameHandler.DialogMessage("saved"));
		Fendedex.mainHandler.sendMessage(message);
		idle();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voiceIsRecordedAsAmrReportedToLuaAndPlayedBack() throws Exception {
		RecordActivity.startRecordListener("voice-1");
		// mRecorder is private static, so it is read by reflection to reach its shadow.
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getStaticField(RecordActivity.class, "mRecorder"));
		assertEquals(Arrays.asList(MediaRecorder.AudioSource.MIC, MediaRecorder.OutputFormat.AMR_NB, MediaRecorder.AudioEncoder.AMR_NB, ShadowMediaRecorder.STATE_RECORDING),
				Arrays.asList(recorder.getAudioSource(), recorder.getOutputFormat(), recorder.getAudioEncoder(), recorder.getState()));
		// The output path is the voice ID plus ".amr", with no directory in front.
		assertEquals("voice-1.amr", recorder.getOutputPath());
		// A second argument of 1 reports the recording to Lua; the 0 on the later stop reports
		// nothing.
		RecordActivity.stopRecordListener("voice-1", 1);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		RecordActivity.startRecordListener("voice-2");
		RecordActivity.stopRecordListener("voice-2", 0);
		// Only voice-1 appears in the Lua log, because voice-2 was stopped with 0.
		assertEquals(Arrays.asList("local uiqueue=require'uiqueue';uiqueue.setresponsetoui({type=3333,audioID = \"voice-1\"});"), logs("lua"));

		File voice = File.createTempFile("voice", ".amr");
		// Each data source gets a 1000 ms duration and no preparation delay, so the shadow player
		// can prepare even the empty temp file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		RecordActivity.startPlayListener(voice.getAbsolutePath());
		ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getStaticField(RecordActivity.class, "mPlayer"));
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		RecordActivity.stopPlayListener();
		// END means the player was released, not just stopped.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	/** A recorder whose stop throws, as a device's does when stopped right after start. */
	@Implements(MediaRecorder.class)
	public static class ShadowRecorderStoppedTooSoon extends ShadowMediaRecorder {
		@Implementation
		protected void stop() {
			// Every stop through this shadow throws, which drives stopRecordListener into its
			// failure path.
			throw new RuntimeException("stop failed.");
		}
	}

	@Test
	@Config(shadows = ShadowRecorderStoppedTooSoon.class)
	public void aFailedStopReleasesTheRecorderAndPlayingAnIdWithoutAPathDoesNotCrash() {
		RecordActivity.startRecordListener("voice-1");
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getStaticField(RecordActivity.class, "mRecorder"));
		// The stop throws inside the helper, yet the recorder must still end up released and the
		// exception must not escape.
		RecordActivity.stopRecordListener("voice-1", 0);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());

		// a device's player throws IllegalStateException for prepare without a data source
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		RecordActivity.startPlayListener("voice-1");
		// The failed prepare must not escape, and mPlayer is left null.
		assertNull(ReflectionHelpers.getStaticField(RecordActivity.class, "mPlayer"));
	}
}
