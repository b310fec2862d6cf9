/*
 * Main Cocos2d-x activity. On create it sets up crash reporting, registers Xiaomi push in the main
 * process only, routes push logs to Logcat, publishes itself through the static context,
 * configures the window, and then hands a NewGameHandler to GameSendDataPT and CommonSDK_Utils.
 * Lifecycle callbacks call the matching CommonSDK_Utils hook before the superclass. Intent,
 * permission, configuration and activity-result callbacks go to GalvolinPlatform first. The static
 * mainHandler and context are the state other classes read, and both are null until onCreate has
 * run.
 */
package com.fendedex.rexue.tc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.galvolin.engine.GalvolinPlatform;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Fendedex extends Cocos2dxActivity 
{
	/**
	 * Null until onCreate runs. Each onCreate replaces it with a handler bound to the new
	 * activity.
	 */
	public static NewGameHandler mainHandler = null;
	/**
	 * Assigned late in onCreate. getContext returns null before that, so MobileUtils and
	 * NewMobileUtils must not be used earlier.
	 */
	public static Context context;
	
	/**
	 * Credentials passed to MiPushClient.registerPush in onCreate.
	 */
	public static final String APP_ID = "";
    public static final String APP_KEY = "";
    /**
     * Log tag used by the push logger installed in onCreate.
     */
    public static final String TAG = "";

	public static Context getContext()
	{
		return context;
	}

	@Override
	protected void onResume() 
	{
		CommonSDK_Utils.SDKonResume();
		super.onResume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must exist before GameSendDataPT.SendGameStart and CommonSDK_Utils.init at the end of
		// this method, which both receive it.
		mainHandler = new NewGameHandler(this);
		
		
		// Initialised with the application context, not the activity.
		CrashReport.initCrashReport(getApplicationContext());
		
	    //代表只有主进程的时候才做初始化小米推送
		
	    if (shouldInit()) 
	    {
	    	 Log.d("mipush", "MiPushClient.registerPush");
	         MiPushClient.registerPush(this, APP_ID, APP_KEY);
	    }
	    
	    // setTag is ignored, so every push log line stays under TAG.
	    LoggerInterface newLogger = new LoggerInterface() {
	        @Override
	        public void setTag(String tag) {
	            // ignore
	        }

	        @Override
	        public void log(String content, Throwable t) {
	            Log.d(TAG, content, t);
	        }

	        @Override
	        public void log(String content) {
	            Log.d(TAG, content);
	        }
	    };
	    Logger.setLogger(this, newLogger);
	    
		// getContext returns null until this assignment.
		context = this;
		AndroidUtils.gActivity = this;
		AndroidUtils.networkInit();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		System.out.println("");
		// Runs last, once the context, handler and window settings are in place.
		GameSendDataPT.SendGameStart(mainHandler);
		CommonSDK_Utils.init(this, mainHandler);
	}

	@Override
	protected void onNewIntent(Intent intent) 
	{
		GalvolinPlatform.onActivityNewIntent(intent);
		super.onNewIntent(intent);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		// Only the first ACTION_DOWN of Back calls SDKexit, so key repeats and the ACTION_UP are
		// ignored. The event still reaches the superclass.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) 
		{
			CommonSDK_Utils.SDKexit();
        }
		return super.dispatchKeyEvent(event);
	}
    @Override  
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {  
        // 调用融合SDK的处理函数  
    	GalvolinPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);  
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);  
    }  
  
    @Override  
    public void onConfigurationChanged(Configuration newConfig) {  
        // 调用融合SDK的处理函数  
        GalvolinPlatform.onActivityConfigurationChanged(newConfig);  
        super.onConfigurationChanged(newConfig);  
    }  
  
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // 调用融合SDK的处理函数  
        GalvolinPlatform.onActivityResult(requestCode, resultCode, data);  
        super.onActivityResult(requestCode, resultCode, data);  
    }
    
	@Override
	protected void onPause() 
	{
		CommonSDK_Utils.SDKonPause();
		super.onPause();
	}
	
	@Override
	protected void onStop() 
	{
		CommonSDK_Utils.SDKonStop();
	    super.onStop();
	}
	
	@Override
	protected void onStart() 
	{
		CommonSDK_Utils.SDKonStart();
	    super.onStart();
	}
	
	@Override
	protected void onRestart() 
	{
		CommonSDK_Utils.SDKonRestart();
	    super.onRestart();
	}
	
	@Override
	protected void onDestroy() 
	{
		CommonSDK_Utils.SDKdestory();
	    super.onDestroy();
	}
	
	/**
	 * Returns true only when a running process entry has this pid and a name equal to the package
	 * name. A process named like "pkg:push" fails the name check and gets false.
	 */
	private boolean shouldInit() {  
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));  
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();  
        String mainProcessName = getPackageName();  
        int myPid = android.os.Process.myPid();  
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {  
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {  
                return true;  
            }  
        }  
        return false;  
    }  

	
}
