/*
 * Static helpers that all work through the shared gActivity: channel getters, push alias and topic
 * subscription, a network-type probe, process restart and exit, and a hand-off of Lua source to
 * the engine. gActivity must be set before any of them is used, and networkInit must run before
 * NetworkSt because it fills connertMgr.
 */
package com.fendedex.rexue.tc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AndroidUtils {

	public static String channelName="gavegame";
	public static int channelID=0;
	public static int ChannelID()
	{
		return channelID;
	}
	public static String ChannelName()
	{
		return channelName;
	}
	public static Activity gActivity=null;
	
	public static int networkSt = 0;
	public static ConnectivityManager connertMgr = null;
	public static NetworkInfo info;
	
	/*
	 * 小米推送添加手机别名
	 * */
	public static void MiPush_setAlias(String alias)
	{
		Log.d("mipush", "MiPushClient.setAlias "+alias);
		MiPushClient.setAlias(gActivity,alias,null);
	}
	public static void MiPush_subscribe(String category)
	{
		Log.d("mipush", "MiPushClient.subscribe "+category);
		MiPushClient.subscribe(gActivity,category, null);
	}

	
	/**
	 * Maps the active network to a code: Wi-Fi gives 2, mobile data gives 1, and no active network
	 * or any other type gives 0; the code and the NetworkInfo are also left in networkSt and info.
	 */
	public static int NetworkSt()
	{
		info = connertMgr.getActiveNetworkInfo();
		if(info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
		{
			networkSt=2;
		}else
		if(info != null && info.getType() == ConnectivityManager.TYPE_MOBILE)
		{
			networkSt=1;//net
		}else
		{
			networkSt=0;
		}
		return networkSt;
	}
	
	public static void networkInit()
	{
		connertMgr = (ConnectivityManager) gActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	public static void RestartGame()
	{
		// The package needs a launcher activity; otherwise the launch intent is null and addFlags
		// throws.
		Intent intent = gActivity.getPackageManager().getLaunchIntentForPackage(gActivity.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		gActivity.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	public static void SystemExit()
	{
   	 	android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * Passes the source straight to the engine; callers in this package wrap it in runOnGLThread.
	 */
	public static void excuteLuaCode( String code )
	{
		Cocos2dxHelper.excuteLuaCode(code);
	}
}
