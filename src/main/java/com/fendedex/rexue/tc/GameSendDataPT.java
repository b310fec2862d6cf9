/*
 * Sends device and session statistics as signed key=value POST bodies. Send methods called by the
 * game store their arguments in static fields and post a what code (101, 102, 108) to mainHandler,
 * and the methods ending in 2 build the parameter string from those fields, append an md5 sign and
 * post it asynchronously, only logging the response. SendGameStart must be called first because it
 * stores mainHandler. Device fields are read once when the class is first used.
 */
package com.fendedex.rexue.tc;

import android.os.Message;
import android.util.Log;

public class GameSendDataPT {
	
	public static NewGameHandler mainHandler;
	
	/**
	 * Filled once at class initialization and not refreshed here, so every request carries the
	 * same memory value, and channelname keeps the value AndroidUtils.channelName had at that
	 * moment; timestamp is taken anew for each login, enter-game and error report.
	 */
	public static String udid=NewMobileUtils.getOpenUDID();
	public static String deviceModel=NewMobileUtils.getDeviceModel();
	public static String deviceCPU=NewMobileUtils.getDeviceCPU();
	public static String accountNumber=NewMobileUtils.getNativePhoneNumber();
	public static String androidVersion=NewMobileUtils.getAndroidRelease();
	public static String channelname=AndroidUtils.ChannelName();
	public static String ipaddress=NewMobileUtils.getIPAddress();
	public static String deviceMemory=NewMobileUtils.getAvailMemory();
	public static String timestamp=NewMobileUtils.getTimestamp();

	/**
	 * Filled by SendLogin and SendEnterGame; until then they are empty, so an earlier error report
	 * carries empty uid, rid and server.
	 */
	public static String playerUid="";
	public static String serverId="";
	public static String playerId="";

	public static String errfrm="";
	public static String errstr="";

	
	//游戏启动发送参数
	public static void SendGameStart(NewGameHandler mh)
	{
		mainHandler=mh;
		
		// Keys are in alphabetical order and values are added raw, without URL encoding; the sign
		// is the md5 of exactly this string, so any change to order or content changes it.
		String params="channel="+channelname
				+"&cpu="+deviceCPU
				+"&device_id="+udid
				+"&device_model="+deviceModel
				+"&ip="+ipaddress
				+"&memory="+deviceMemory
				+"&mobile="+accountNumber
				+"&platform=android"
				+"&sys_version="+androidVersion
				+"&timestamp="+timestamp;
		
		String newmd5=NewMobileUtils.md5(params);
		// The sign is appended after hashing and is not itself covered by the hash.
		params=params+"&sign="+newmd5;
		
		Log.d("http----","http----    SendGameStart   "+params);
		AsynHttpUtils.post ( GlobalParam.STARTNETWORK, params, new AsynHttpUtils.Callback () {
			@Override
			public void onResponse ( final String response ) {
				Log.d("httpresponse","httpresponse----------  "+ response );
			}
		} );
	}

	/*
	* 方法：SendLogin
	* 参数: uid
	* */
	public static void SendLogin(String uid) {
		playerUid = uid;
		// Only the uid is stored here; the request body is built by SendLogin2.
		Message msg = new Message();
		msg.what = NewGameHandler.HANDLER_SENDLOGIN;
		mainHandler.sendMessage ( msg );
	}

	public static void SendLogin2 ()
	{
		timestamp=NewMobileUtils.getTimestamp();
		String params="channel="+channelname
				+"&cpu="+deviceCPU
				+"&device_id="+udid
				+"&device_model="+deviceModel
				+"&ip="+ipaddress
				+"&memory="+deviceMemory
				+"&mobile="+accountNumber
				+"&platform=android"
				+"&sys_version="+androidVersion
				+"&timestamp="+timestamp
				+"&uid="+playerUid;
		String newmd5=NewMobileUtils.md5(params);
		params=params+"&sign="+newmd5;
		Log.d("http----","http----    SendLogin    "+params);
		AsynHttpUtils.post ( GlobalParam.LOGINNETWORK, params, new AsynHttpUtils.Callback () {
			@Override
			public void onResponse ( final String response ) {
				Log.d("httpresponse","httpresponse----------   "+ response );
			}
		} );
	}

	/*
	* 方法：SendEnterGame
	* 参数: serverID
	* 			rid
	* */
	public static void SendEnterGame(String sid,String rid) {
		serverId = sid;
		playerId = rid;
		Message msg = new Message();
		// The request body is built by SendEnterGame2 from the ids stored just above.
		msg.what = NewGameHandler.HANDLER_SENDENTERGAME;
		mainHandler.sendMessage(msg);
	}

	public static void SendEnterGame2() {
		timestamp=NewMobileUtils.getTimestamp();

		// The uid comes from SendLogin, so without a prior login it is sent empty.
		String params="channel="+channelname
				+"&cpu="+deviceCPU
				+"&device_id="+udid
				+"&device_model="+deviceModel
				+"&ip="+ipaddress
				+"&memory="+deviceMemory
				+"&mobile="+accountNumber
				+"&platform=android"
				+"&rid="+playerId
				+"&server="+serverId
				+"&sys_version="+androidVersion
				+"&timestamp="+timestamp
				+"&uid="+playerUid;

		String newmd5=NewMobileUtils.md5(params);
		params=params+"&sign="+newmd5;
		Log.d("http----","http----    SendEnterGame     "+params);
		AsynHttpUtils.post ( GlobalParam.ENTERGAMENETWORK, params, new AsynHttpUtils.Callback () {
			@Override
			public void onResponse ( final String response ) {
				Log.d("httpresponse","httpresponse----------   "+ response );
			}
		} );
	}

	public static void SendUserAction(String uid,String vopid,String emailid) {
	}

	public static void SenduserLevelChange(String olduserlevel,String newuserlevel,String costtime) {
	}

	public static void SendcopyLevelChange(String infolist,String winner) {
	}

	public static void SendPowerChange(String name , String powerkey) {

	}
	public static void SendRecharge(String userlevel,String vopid,String order) {
	}

	public static void SendSatffChange(String substaffenum,String costtime1,String costtime2,String actionreason) {
	}

	public static void SendQuit() {
	}

	public static void GameErrorData(String frm ,String str) {
		errfrm = frm;
		errstr = str;
		Message msg = new Message();
		// errfrm and errstr are read later by GameErrorData2, so a second call before
		// that runs replaces them.
		msg.what = NewGameHandler.HANDLER_SendErrorData;
		mainHandler.sendMessage(msg);
	}
	public static void GameErrorData2() {
		timestamp=NewMobileUtils.getTimestamp();
		// errfrm is sent as type and errstr as msg, raw like the other values.
		String params="channel="+channelname
				+"&cpu="+deviceCPU
				+"&device_id="+udid
				+"&device_model="+deviceModel
				+"&ip="+ipaddress
				+"&memory="+deviceMemory
				+"&mobile="+accountNumber
				+"&msg="+errstr
				+"&platform=android"
				+"&rid="+playerId
				+"&server="+serverId
				+"&sys_version="+androidVersion
				+"&timestamp="+timestamp
				+"&type="+errfrm
				+"&uid="+playerUid;

		String newmd5=NewMobileUtils.md5(params);
		params=params+"&sign="+newmd5;
		Log.d("http----","http----    HANDLER_SendErrorData     "+params);
		AsynHttpUtils.post ( GlobalParam.ERRORNETWORK, params, new AsynHttpUtils.Callback () {
			@Override
			public void onResponse ( final String response ) {
				Log.d("httpresponse","httpresponse----------   "+ response );
			}
		} );
	}
}
