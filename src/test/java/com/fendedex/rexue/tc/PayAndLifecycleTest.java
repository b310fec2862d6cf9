package com.fendedex.rexue.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import com.u8.sdk.platform.U8Platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Pay, role reports, exit and lifecycle through QFPlatformProxy. */
public class PayAndLifecycleTest extends Started {

	/**
	 * The Lua chunk that closes the game's loading screen after a pay request.
	 */
	static final String CANCEL_LOADING = "local uiqueue=require'uiqueue';uiqueue.setresponsetoui({type=116,cancel = true});";

	/**
	 * Returns the messages under a tag that begin with the prefix, with the prefix removed, so
	 * that "pay extension=…" becomes "extension=…".
	 */
	static List<String> logsStarting(String tag, String prefix) {
		List<String> found = new ArrayList<>();
		for (String message : logs(tag)) {
			if (message.startsWith(prefix)) {
				found.add(message.substring(prefix.length()));
			}
		}
		return found;
	}

	/**
	 * Every call uses role ID "role-1", VIP "3" and a server name of "S" plus the server number,
	 * then runs the main looper.
	 */
	static void userInformation(String name, int level, int server) {
		CommonSDK_Utils.UserInformation("role-1", name, "" + level, server, "S" + server, "3", "0", "t0");
		idle();
	}

	@Test
	public void unpaidOrderReachesU8WithTheCachedRoleAndCancelsLoadingInLua() {
		CommonSDK_Utils.CreateRole("{}");
		userInformation("Hero", 12, 7);
		CommonSDK_Utils.Pay("game-order-1", 6, "Gems", "60 gems", "gem60");
		idle();
		List<String> pays = logsStarting("U8SDK", "pay ");
		assertEquals(1, pays.size());
		// The group captures the generated order extension, such as "qingfeng-12345", and \1
		// requires the notify URL to end with that same value.
		assertTrue(pays.get(0), pays.get(0).matches("extension=(qingfeng-\\d+) price=6 buyNum=1 coinNum=0 productId=gem60"
				+ " productName=Gems productDesc=60 gems roleId=role-1 roleName=Hero roleLevel=12 vip=3 serverId=7"
				+ " serverName=S7 payNotifyUrl=http://localhost/pay/notify/\\1"));
		assertEquals(Arrays.asList(CANCEL_LOADING), logs("lua"));
	}

	@Test
	public void refusedOrderCancelsLoadingAndPaidOrderOnlyLogs() {
		// A price of 0 never reaches U8's pay, but Lua's loading screen is still cancelled.
		CommonSDK_Utils.Pay("game-order-2", 0, "Gems", "free", "gem0");
		idle();
		assertEquals(Arrays.asList(CANCEL_LOADING), logs("lua"));
		assertEquals(0, logsStarting("U8SDK", "pay ").size());
		// The paid flag is reset in finally so that it cannot leak into other tests.
		U8Platform.getInstance().setPaid(true);
		try {
			CommonSDK_Utils.Pay("game-order-3", 6, "Gems", "60 gems", "gem60");
			idle();
		} finally {
			U8Platform.getInstance().setPaid(false);
		}
		// The single Lua line is the cancel from the refused order; the paid order adds nothing to
		// Lua.
		assertEquals(1, logs("lua").size());
		assertTrue(logs("TIANCI------------").contains("TIANCI------------paysuccess"));
	}

	@Test
	public void roleReportsFollowTheBranchOrder() {
		CommonSDK_Utils.Login();
		idle();
		CommonSDK_Utils.CreateRole("{}");
		userInformation("Hero", 5, 7);
		userInformation("Hero", 5, 7);
		userInformation("Hero2", 5, 7);
		userInformation("Hero2", 6, 7);
		userInformation("Hero2", 6, 7);
		List<String> types = new ArrayList<>();
		for (String report : logsStarting("Galvolin", "updateGameUserInfo type=")) {
			types.add(report.split(" ")[0]);
		}
		// Five calls give four reports, in this order; the last call repeats the one before it
		// exactly.
		assertEquals(Arrays.asList("CreateRole", "EnterServer", "ChangeName", "LevelUp"), types);
		List<String> submitted = logsStarting("U8SDK", "submitExtraData ");
		assertEquals(1, submitted.size());
		// Only one role reaches U8's submitExtraData: "Hero" at level 5 with dataType 3.
		assertTrue(submitted.get(0), submitted.get(0).matches("dataType=3 roleID=role-1 roleName=Hero roleLevel=5 vip=3 serverID=7 serverName=S7 .*"));
	}

	@Test
	public void backKeyShowsTheExitDialogWhosePositiveButtonOnlyClosesIt() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
		assertEquals("主公，现在还早，要不要再玩一会？", shadowOf(dialog).getMessage().toString());
		assertEquals("好吧", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("一会再玩", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// The positive button only dismisses the dialog; the activity keeps running and U8's
		// exitSDK is not called.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertEquals(0, logsStarting("U8SDK", "exitSDK").size());
	}

	@Test
	public void lifecycleReachesU8AndDestroyReleasesTheSdkAndEndsTheProcess() {
		// The log is cleared so that only the lifecycle calls below are compared.
		ShadowLog.clear();
		Intent request = new Intent("pick");
		activity.startActivityForResult(request, 7);
		// Result code 1 with null data must reach U8 as "onActivityResult 7 1 null".
		shadowOf(activity).receiveResult(request, 1, null);
		controller.pause().stop().restart().resume().newIntent(new Intent("again"));
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("onActivityResult 7 1 null", "onPause", "onStop", "onRestart", "onStart", "onResume",
				"onNewIntent Intent { act=again }", "onPause", "onStop", "onDestroy"), logs("U8SDK"));
		// Destroy releases the SDK and also kills the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
