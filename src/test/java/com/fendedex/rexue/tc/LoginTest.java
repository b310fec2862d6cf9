package com.fendedex.rexue.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.UserLoginEvent;
import com.u8.sdk.U8SDK;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Platform init, login, login cancel and failures, switch account and account change. */
public class LoginTest extends Started {

	/**
	 * The chunk Lua gets whenever the account is logged out, whether by ChangeUser or by the
	 * channel.
	 */
	static final String LOGOUT = "local sdkgo=require'adpat_code/sdk/SDKfunction_ui';sdkgo:Logout();";

	/**
	 * Builds the exact LoginCB chunk expected, with the device's Android release and "gavegame" as
	 * the last two arguments.
	 */
	static String loginCB(String channel, String token, String user) {
		return "local sdkgo=require'adpat_code/sdk/gavegame_android_cn';sdkgo:LoginCB(\"" + channel + "\",\"" + token
				+ "\",\"" + user + "\",\"" + Build.VERSION.RELEASE + "\",\"gavegame\");";
	}

	@Test
	public void loginHandsChannelTokenAndUserToLua() {
		CommonSDK_Utils.Login();
		idle();
		UToken user = U8SDK.getInstance().getUToken();
		assertEquals(Arrays.asList(loginCB("qingfeng", user.getToken(), "" + user.getUserID())), logs("lua"));
	}

	@Test
	public void loginValuesAreEscapedForLuaStrings() {
		CommonSDK_Utils.LoginCB("a\"b'c", "d\\e\rf", "g\nh\t1\u007f");
		// Quote, apostrophe and backslash get a backslash; CR and LF become \r and \n. Tab and DEL
		// become three-digit decimal escapes, \009 and \127, so the digit 1 after the tab is not
		// read as part of the escape.
		assertEquals(Arrays.asList(loginCB("a\\\"b\\'c", "d\\\\e\\rf", "g\\nh\\0091\\127")), logs("lua"));
	}

	@Test
	public void userCancelAndBothLoginFailuresTellLuaTheLoginEnded() {
		GalvolinController.EventManager events = GalvolinController.getInstance().getEventManager();
		CommonSDK_Utils.Login2();
		// Three different failures follow: a login event with code 1, a U8 login result with code
		// 5, and an event with code 2 and a message. Each one must produce one Logincanel.
		events.dispatchEvent(new UserLoginEvent(1, null));
		CommonSDK_Utils.Login2();
		U8Platform.getInstance().getListener().onLoginResult(5, null);
		CommonSDK_Utils.Login2();
		events.dispatchEvent(new UserLoginEvent(2, null, "refused"));
		// the sign-ins that U8 answers afterwards reach none of these requests
		idle();
		assertEquals(Collections.nCopies(3, "local sdkgo=require'adpat_code/sdk/SDKfunction_ui';sdkgo:Logincanel();"), logs("lua"));
	}

	@Test
	public void changeUserLogsLuaOutOnlyAfterALogin() {
		// With no login yet, ChangeUser must send nothing to Lua.
		CommonSDK_Utils.ChangeUser();
		idle();
		assertEquals(Collections.emptyList(), logs("lua"));
		CommonSDK_Utils.Login();
		idle();
		// The flags are forced on so that the test can see ChangeUser clear all three.
		CommonSDK_Utils.isLogin = CommonSDK_Utils.submited = CommonSDK_Utils.isNewRole = true;
		CommonSDK_Utils.ChangeUser();
		idle();
		// Index 1, because entry 0 is the LoginCB from the Login above.
		assertEquals(LOGOUT, logs("lua").get(1));
		assertFalse(CommonSDK_Utils.isLogin || CommonSDK_Utils.submited || CommonSDK_Utils.isNewRole);
		assertNull(U8SDK.getInstance().getUToken());
	}

	@Test
	public void initRegistersTheAccountListenerThatLogsLuaOutOnChannelLogout() {
		assertTrue(CommonSDK_Utils.getIsinit());
		// Only the listener that init registered can turn this channel logout into the Lua chunk.
		U8Platform.getInstance().getListener().onLogout();
		assertEquals(Arrays.asList(LOGOUT), logs("lua"));
	}

	@Test
	public void channelIdIdentityAndAccountRegistrationRunThrough() {
		assertEquals("qingfeng", CommonSDK_Utils.getChannelId());
		CommonSDK_Utils.getIdentity();
		CommonSDK_Utils.loginAccountSuc("uid-1");
		idle();
		assertTrue(logs("handleMessage").contains("handleMessage--------------onRegister"));
		assertTrue(logs("TIANCI------------").contains("TIANCI------------loginAccountSuc2--------"));
	}
}
