/*
 * Bridges the game's Lua layer and the Galvolin platform SDK for login, logout, payment, role
 * reporting, exit and lifecycle events. Entry points such as Login, Pay, ChangeUser,
 * UserInformation and loginAccountSuc only post a Message with a numeric what code to mainHandler,
 * while the methods ending in 2 talk to the platform. Platform results go back to Lua by running a
 * script on the GL thread. Role and server details from UserInformation2 are kept in static fields
 * and reused by Pay2 and SDKexit, and init must run first so ACTIVITY and mainHandler are set.
 */
package com.fendedex.rexue.tc;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.entity.User;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.event.handler.IdentityHandler;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CommonSDK_Utils {
	
	public static boolean isLogin=false;
	public static boolean isInited=false;
	/**
	 * Set true once an EnterServer, ChangeName or LevelUp report has gone out; Login2 and Logout
	 * clear it, and SDKexit sends its ExitGame report only while it is true.
	 */
	public static boolean submited=false;
	private static String talkUid="0";
	/**
	 * Set by CreateRole and consumed by the next UserInformation2, which reports CreateRole once
	 * and clears it; Login2 and Logout also clear it.
	 */
	public static boolean isNewRole=false;
	/**
	 * Level from the last UserInformation2 call, starting at 1; compared with the next level to
	 * detect a level-up and sent with payments and the exit report.
	 */
	public static int beforeLv=1;
	/**
	 * String form of the last reported server id, used by Pay2; serverIds holds the same value as
	 * an int for comparisons and the exit report.
	 */
	public static String serverID="";
	public static String roleID="";
	public static String roleNames="";
	public static String gameserverName="";
	public static int serverIds=0;
	public static String gameserverTime="";
	public static int  gameVip=0;


	private static String TAG="TIANCI------------";

	public static Activity ACTIVITY;
	/**
	 * Set by init; the posting methods dereference it, so calling them before init throws a
	 * NullPointerException.
	 */
	public static NewGameHandler mainHandler;

	//取消加载
	public static void CancelLoading() {
		Log.d(TAG, TAG + "CancelLoading");
		// The script is queued with runOnGLThread so it runs on the engine's GL thread, not the
		// caller's; it sends a type 116 response with cancel set.
		Cocos2dxHelper.runOnGLThread ( new Runnable () {
			@Override
			public void run () {
				String tmp =  "local uiqueue=require'uiqueue';uiqueue.setresponsetoui({type=116,cancel = true});";
				AndroidUtils.excuteLuaCode(String.format(tmp));

			}
		} );
	}
	public static void CancelLogin() {
		Log.d(TAG, TAG + "CancelLogin");
		Cocos2dxHelper.runOnGLThread ( new Runnable () {
			@Override
			public void run () {
				String tmp =  "local sdkgo=require'adpat_code/sdk/SDKfunction_ui';sdkgo:Logincanel();";
				AndroidUtils.excuteLuaCode(String.format(tmp));

			}
		} );
	}
	//切换账号
	public static void ChangeUser() {
		Log.d(TAG, TAG + "ChangeUser");
		Message msg = new Message();
		msg.what = NewGameHandler.HANDLER_CHANGEUSER;
		// Only posts the message; the platform logout is done separately by ChangeUser2.
		mainHandler.sendMessage(msg);
	}
	public static void ChangeUser2() {
		Log.d(TAG, TAG + "ChangeUser2");
		// A successful logout runs Logout, which tells Lua and resets the login flags; when no
		// user is logged in the callback does nothing.
		GalvolinPlatform.requestLogout(new UserLogoutHandler(){

			@Override
			protected void onLogoutSuccess(User user) {
				Logout();
			}
			@Override
			protected void onUserNotLogin() {
			}
		});
	}


	//创建角色时
	public static void CreateRole(String data) {
		Log.d(TAG, TAG + "CreateRole--------" );
		// The data argument is ignored; only the flag matters, so the next UserInformation2
		// reports CreateRole.
		isNewRole=true;
	}

	//登陆
	public static void Login() {
		Log.d(TAG, TAG + "Login1");
		Message msg = new Message();
		msg.what = NewGameHandler.HANDLER_LOGIN;
		mainHandler.sendMessage(msg);
	}
	public static void Login2() {
		Log.d(TAG, TAG + "Login2");
		// Clearing both flags before a fresh login means the first UserInformation2 afterwards
		// sends an EnterServer report.
		submited=false;
		isNewRole=false;
        GalvolinPlatform.requestLogin(ACTIVITY, new UserLoginHandler(){
            @Override
            protected void onLoginSuccess(User user) {
                String uid = user.getUserId();
                talkUid=user.getUserId();
                String token = user.getToken();
                String ChnID = GalvolinPlatform.getChannelID();
                Log.d(TAG, TAG + "onLoginSuccess--------" + "uid:"+ uid+ " channelid:"+ChnID);
				// Arguments go in as channel id, token and user id.
				LoginCB(ChnID, token , uid);
            }
			// A user cancel and both login failures are reported through CancelLogin, so Lua leaves
			// its waiting login screen.
			@Override
			protected void onTPLoginFailed(String s)
			{
				CancelLogin();
			}
			@Override
			protected void onLoginFailed()
			{
				CancelLogin();
			}
			@Override
			protected void onUserCancel()
			{
				CancelLogin();
			}
        });

	}
	public static void LoginCB(String channelId, String token, String userId)
	{
		Cocos2dxHelper.runOnGLThread ( new Runnable () {
			@Override
			public void run () {
				// The five %s slots take channel id, token, user id, Android release and channel
				// name, each escaped so it stays inside its double-quoted Lua string.
				String tmp =  "local sdkgo=require'adpat_code/sdk/gavegame_android_cn';" +
						"sdkgo:LoginCB(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\");";
				AndroidUtils.excuteLuaCode(String.format(tmp,
						escapeLua(channelId), escapeLua(token), escapeLua(userId),
						escapeLua(Build.VERSION.RELEASE), escapeLua(AndroidUtils.channelName)));
			}
		} );
	}

	/**
	 * Escapes a value for a double-quoted Lua literal: backslash and both quote marks get a
	 * backslash, newline and carriage return become \n and \r, other control characters become a
	 * decimal escape, and everything else is copied as is.
	 */
	private static String escapeLua(String value) {
		// String.valueOf turns a null argument into the text null instead of failing.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\') {
				sb.append("\\\\");
			} else if (c == '"') {
				sb.append("\\\"");
			} else if (c == '\'') {
				sb.append("\\'");
			} else if (c == '\n') {
				sb.append("\\n");
			} else if (c == '\r') {
				sb.append("\\r");
			} else if (c < 0x20 || c == 0x7f) {
				// Always three digits so a following digit cannot join the escape: a tab (9)
				// becomes \009, and char 1 followed by 5 gives \0015, read as \001 then 5.
				sb.append(String.format("\\%03d", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	public static void loginAccountSuc(String data) {
		Log.d(TAG, TAG + "loginAccountSuc--------" );
		Message msg = new Message();
		msg.what = NewGameHandler.HANDLER_ONREGISTER;
		// The message carries the data in a RegisterMessage; loginAccountSuc2 below only logs.
		msg.obj = new NewGameHandler.RegisterMessage(data);
		mainHandler.sendMessage(msg);
	}
	public static void loginAccountSuc2(String data)  {
		Log.d(TAG, TAG + "loginAccountSuc2--------" );
	}

	// Logout function
	public static void Logout () {
		Cocos2dxHelper.runOnGLThread ( new Runnable () {
			@Override
			public void run () {
				String tmp =  "local sdkgo=require'adpat_code/sdk/SDKfunction_ui';" +
						"sdkgo:Logout();";
				AndroidUtils.excuteLuaCode(String.format(tmp));

			}
		} );
		// The flags are cleared at once on the calling thread, before the queued Lua logout runs
		// on the GL thread.
		isLogin=false;
		submited=false;
		isNewRole=false;
		Log.d(TAG, TAG + "Logout");
	}

	//支付
	public static void Pay(String orderID, float amount, String itemName, String itemRemark, String itemCode) {
		Log.d(TAG, TAG + "Pay");
		Message msg = new Message();
		msg.what = NewGameHandler.HANDLER_PAY;
		// The message carries all five payment values in a PayMessage; the platform request is built in
		// Pay2.
		msg.obj = new NewGameHandler.PayMessage(orderID, amount, itemName, itemRemark, itemCode);
		mainHandler.sendMessage(msg);
	}
	public static void Pay2(final String orderID, float amount,String itemName , final  String itemRemark, String itemCode){
		PaymentManager.PaymentRequest paymentRequest = new PaymentManager.PaymentRequest();
		paymentRequest.setProductId(itemCode);
		paymentRequest.setProductName(itemName);
		paymentRequest.setProductDescription(itemRemark);
		paymentRequest.setAmount(amount);
		paymentRequest.setCurrency("cny");
		// Role, server and level come from the values cached by the last UserInformation2; before
		// any such call they are empty strings and level 1.
		paymentRequest.setGameUsername(roleNames);
		paymentRequest.setGameUserId(roleID);
		// The game's own order id travels as the extra field, the only place it is passed to the
		// platform.
		paymentRequest.setGameExtra(orderID);
		paymentRequest.setServerId(serverID);
		paymentRequest.setServerName(gameserverName);
		paymentRequest.setGameUserLevel(beforeLv+"");
		GalvolinPlatform.requestPay(ACTIVITY, paymentRequest, new PaymentHandler(){

			@Override
			protected void onPaymentProcessing()
			{
				Log.d(TAG, TAG + "onPaymentProcessing");
			}

			@Override
			protected void onPaymentSuccess(PaymentEvent paymentEvent)
			{
				Log.d(TAG, TAG + "paysuccess");
			}
			@Override
			protected void onPaymentFailed()
			{
				Log.d(TAG, TAG + "pay fail");
				// Failure, token loss, server error and user cancel all end with CancelLoading so
				// Lua gets its cancel response; processing and success only log.
				CancelLoading();

			}
			@Override
			protected void onUserTokenUnavailable()
			{
				Log.d(TAG, TAG + "onUserTokenUnavailable");
				CancelLoading();
			}
			@Override
			protected void onServerError()
			{
				Log.d(TAG, TAG + "server error");
				CancelLoading();
			}
			@Override
			protected void onUserCancel()
			{
				Log.d(TAG, TAG + "usercancel");
				CancelLoading();
			}
		});
	}
	
	public static void SDKdestory() {
		Log.d(TAG, TAG + "SDKdestory");
		// Releases the platform, then kills the process without notifying Lua or finishing
		// ACTIVITY.
		GalvolinPlatform.release();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	//退出游戏
	public static void SDKexit() {
		// onExit may send a report and then finishes ACTIVITY; onCancel does nothing, so the game
		// keeps running.
		GalvolinPlatform.exit ( ACTIVITY, new ExitHandler ( ) {
			@Override
			protected void onExit() {
				// The ExitGame report is sent only if a report has gone out since the last login,
				// and it uses the values cached by the last UserInformation2.
				if (submited) {
					//游戏退出时，上传游戏数据
					UserManager.GameUserInfo gameUserInfo = new UserManager.GameUserInfo();
					gameUserInfo.setUserId(roleID);
					gameUserInfo.setUsername(roleNames);
					gameUserInfo.setServerId(serverIds+"");
					gameUserInfo.setServerName(gameserverName);
					gameUserInfo.setUserLevel(beforeLv);
					gameUserInfo.setVipLevel(gameVip);
					gameUserInfo.setType("ExitGame");
					gameUserInfo.setRoleCreateAt(gameserverTime);
					GalvolinPlatform.updateGameUserInfo(gameUserInfo);
				}
				ACTIVITY.finish();
			}

			@Override
			protected void onCancel () {
			}
		});
	}

	/**
	 * This and the four methods below only log and forward to the platform hook of the matching
	 * lifecycle name.
	 */
	public static void SDKonPause() {
		Log.d(TAG, TAG + "SDKonPause");
		GalvolinPlatform.onActivityPause();
	}

	public static void SDKonRestart() {
		Log.d(TAG, TAG + "SDKonRestart");
		GalvolinPlatform.onActivityRestart();
	}

	public static void SDKonResume() {
		Log.d(TAG, TAG + "SDKonResume");
		GalvolinPlatform.onActivityResume();
	}

	public static void SDKonStart() {
		Log.d(TAG, TAG + "SDKonStart");
		GalvolinPlatform.onActivityStart();
	}

	public static void SDKonStop() {
		Log.d(TAG, TAG + "SDKonStop");
		GalvolinPlatform.onActivityStop();
	}

	//上传游戏内数据
	public static void UserInformation(String roleId, String roleName, String roleLv, int serverId, String serverName, String vip, String gold, String serverTime) {
		Message msg = new Message();
		msg.what = NewGameHandler.HANDLER_USERINFO;
		// The message carries all eight values in a UserInfoMessage; the reporting logic is in
		// UserInformation2.
		msg.obj = new NewGameHandler.UserInfoMessage(roleId, roleName, roleLv, serverId, serverName, vip, gold, serverTime);
		mainHandler.sendMessage(msg);
	}
	/**
	 * Sends at most one role report per call and then caches the values for the next call; the
	 * vip argument is parsed and reported as the VIP level, and gold is not used.
	 */
	public static void UserInformation2(String playerId, String playerName, String playerLevel, int serverId, String serverName, String vip, String gold, String createTime)
	{
		roleID = playerId;
		serverID = serverId + "";

		Log.d(TAG, TAG + "UserInformation--------" + "serverTime:"+createTime );
		// Branch order decides the report: a flagged new role gives CreateRole, else the first
		// call since login gives EnterServer, else the same server with a new name gives
		// ChangeName, else a higher level gives LevelUp, else nothing is sent. Example: after
		// login, level 10 sends EnterServer; a next call with level 11 and the same name sends
		// LevelUp because beforeLv is 10.
		if(isNewRole) {
			Log.d(TAG, TAG + "UserInformation--------CreateRole submited Role" );
			// submited stays false here, so the call after a CreateRole report sends EnterServer.
			isNewRole=false;
			//创建角色时，上传游戏数据
			UserManager.GameUserInfo gameUserInfo = new UserManager.GameUserInfo();
			gameUserInfo.setUserId(roleID);
			gameUserInfo.setUsername(playerName);
			gameUserInfo.setServerId(serverId+"");
			gameUserInfo.setServerName(serverName);
			// Integer.parseInt throws NumberFormatException for a non-numeric playerLevel or
			// vip; the caching below parses both too, so even calls that send nothing need
			// numeric values.
			gameUserInfo.setUserLevel(Integer.parseInt(playerLevel));
			gameUserInfo.setVipLevel(Integer.parseInt(vip));
			gameUserInfo.setType("CreateRole");
			gameUserInfo.setRoleCreateAt(createTime);
			GalvolinPlatform.updateGameUserInfo(gameUserInfo);
		} else  if(submited==false) {
			Log.d(TAG, TAG + "UserInformation--------first EnterServer submited success" );
			submited=true;
			//进入游戏时上传游戏数据
			UserManager.GameUserInfo gameUserInfo = new UserManager.GameUserInfo();
			gameUserInfo.setUserId(roleID);
			gameUserInfo.setUsername(playerName);
			gameUserInfo.setServerId(serverId+"");
			gameUserInfo.setServerName(serverName);
			gameUserInfo.setUserLevel(Integer.parseInt(playerLevel));
			gameUserInfo.setVipLevel(Integer.parseInt(vip));
			gameUserInfo.setType("EnterServer");
			gameUserInfo.setRoleCreateAt(createTime);
			GalvolinPlatform.updateGameUserInfo(gameUserInfo);
		} else if(submited==true && serverIds==serverId && roleNames.equals(playerName)==false) {
			Log.d(TAG, TAG + "UserInformation--------ChangeName submited success" );
			submited=true;
			//改名时上传游戏数据
			UserManager.GameUserInfo gameUserInfo = new UserManager.GameUserInfo();
			gameUserInfo.setUserId(roleID);
			gameUserInfo.setUsername(playerName);
			gameUserInfo.setServerId(serverId+"");
			gameUserInfo.setServerName(serverName);
			gameUserInfo.setUserLevel(Integer.parseInt(playerLevel));
			gameUserInfo.setVipLevel(Integer.parseInt(vip));
			gameUserInfo.setType("ChangeName");
			gameUserInfo.setRoleCreateAt(createTime);
			GalvolinPlatform.updateGameUserInfo(gameUserInfo);
		} else if(beforeLv<Integer.parseInt(playerLevel)) {
			Log.d(TAG, TAG + "UserInformation--------LevelUp submited success" );
			submited=true;
			//升级时上传数据
			UserManager.GameUserInfo gameUserInfo = new UserManager.GameUserInfo();
			gameUserInfo.setUserId(roleID);
			gameUserInfo.setUsername(playerName);
			gameUserInfo.setServerId(serverId+"");
			gameUserInfo.setServerName(serverName);
			gameUserInfo.setUserLevel(Integer.parseInt(playerLevel));
			gameUserInfo.setVipLevel(Integer.parseInt(vip));
			gameUserInfo.setType("LevelUp");
			gameUserInfo.setRoleCreateAt(createTime);
			GalvolinPlatform.updateGameUserInfo(gameUserInfo);
		}

		// Caching runs after the branches so they compare with the previous call, and it runs even
		// when no report was sent.
		roleNames = playerName;
		serverIds = serverId;
		beforeLv = Integer.parseInt(playerLevel);
		gameserverTime = createTime;
		gameVip = Integer.parseInt(vip);
		gameserverName = serverName;
	}

	public static boolean getIsinit() {
		Log.d(TAG, TAG + "isInited = "+isInited);
		return isInited;
	}
	
	@SuppressWarnings("static-access")
	
	public static  void init(Activity activity, NewGameHandler m) {
		Log.d(TAG, TAG + "init");
		// Both fields are stored before platform init, since its callbacks and all message posts
		// rely on them.
		ACTIVITY = activity;
		mainHandler = m;
		initCPInfo();
	}
	public static void initCPInfo()
	{
		Log.d(TAG, TAG + "initCPInfo");
		GalvolinPlatform.init(ACTIVITY, new GalvolinPlatform.PlatformInitCompleteCallback() {
			@Override
			public void onPlatformInitComplete(int status) {
				// Only status 0 is handled; any other status leaves isInited false and registers
				// no account listener.
				switch (status) {
					case 0:
						// Posting to the main looper makes isInited and the listener registration
						// happen on the UI thread, whatever thread the callback came on.
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
							isInited = true;
							sdkToolBar();
							}
						});
						break;
				}
			}
		});
	}
	public static void sdkToolBar() {
		GalvolinPlatform.registerAccountEvent(ACTIVITY, new AccountEventHandler(){

			@Override
			protected void onAccountLogin() {
				Log.d(TAG, TAG + "onAccountLogin");
			}

			@Override
			protected void onAccountLogout() {
				Log.d(TAG, TAG + "onAccountLogout");
			}

			@Override
			protected void onAccountChange() {
				// Only an account change acts, by running Logout; login and logout events only
				// log.
				Log.d(TAG, TAG + "onAccountChange");
				Logout();
			}
		});
	}
    public static void getIdentity(){
        // All three identity outcomes are ignored.
        GalvolinPlatform.Identity(ACTIVITY,new IdentityHandler(){

            @Override
            protected void onSuccess() {
            }

            @Override
            protected void onUnderage() {
            }

            @Override
            protected void onFailed() {
            }
        });
    }
    public static String getChannelId() {
    	return GalvolinPlatform.getChannelID();
	}
}
