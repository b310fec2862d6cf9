/*
 * Static device-info and clipboard helpers that read through Fendedex.getContext(), so they need
 * Fendedex.onCreate to have run. They map the telephony phone type and SIM state to short labels.
 * They also return the Android ID, OS release, total memory parsed from /proc/meminfo and the
 * cache directory path, and put text on the clipboard.
 */
package com.fendedex.rexue.tc;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MobileUtils {

	/**
	 * A phone type not listed in the switch keeps the "default" label.
	 */
	public static String PhoneType()
	{
		String strPhoneType ="default"; 
		TelephonyManager telephony = (TelephonyManager) Fendedex.getContext().getSystemService(Context.TELEPHONY_SERVICE); 
		int nPhoneType = telephony.getPhoneType(); 
		
		switch (nPhoneType) 
		{ 
			case TelephonyManager.PHONE_TYPE_NONE: 
				strPhoneType = "NONE"; 
				break; 
			case TelephonyManager.PHONE_TYPE_CDMA: 
				strPhoneType = ""; 
				break; 
			case TelephonyManager.PHONE_TYPE_GSM: 
				strPhoneType = ""; 
				break; 
			case TelephonyManager.PHONE_TYPE_SIP: 
				strPhoneType = ""; 
				break; 
		} 
		
		return strPhoneType;
	}
	
	/**
	 * A SIM state not listed, such as a newer platform state, keeps "default".
	 */
	public static String SimState()
	{
        String strSimState ="default"; 
		
		TelephonyManager telephony = (TelephonyManager) Fendedex.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE); 
		int nSimStata = telephony.getSimState(); 
		
		switch (nSimStata) 
		{ 
		    case TelephonyManager.SIM_STATE_UNKNOWN: 
		    	strSimState = "unknown"; 
		        break; 
		    case TelephonyManager.SIM_STATE_ABSENT: 
		    	strSimState = "noSIM"; 
		        break; 
		    case TelephonyManager.SIM_STATE_PIN_REQUIRED: 
		    	strSimState = "lock_by_PIN"; 
		        break; 
		    case TelephonyManager.SIM_STATE_PUK_REQUIRED: 
		    	strSimState = ""; 
		        break; 
		    case TelephonyManager.SIM_STATE_NETWORK_LOCKED: 
		    	strSimState = "lock_by_NETWORK"; 
		        break; 
		    case TelephonyManager.SIM_STATE_READY: 
		    	strSimState = "ready"; 
		        break; 
		} 
		return strSimState; 
	}
	
	public static String getOpenUDID()
	{
		return Settings.System.getString(Fendedex.getContext().getContentResolver(),  Settings.Secure.ANDROID_ID);
	}
	
    public static String getSystemVersion()
    {
    	return android.os.Build.VERSION.RELEASE;
    }
    
    /**
     * Returns kilobytes, not bytes. A first line "MemTotal: 3882924 kB" splits on whitespace into
     * ["MemTotal:", "3882924", "kB"], so fields[1] gives "3882924". An IOException leaves the
     * result "0".
     */
    public static String getTotalMemory()
    {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件  
        String firstLine;  
        String[] fields;  
        long totalMemory = 0;  
		try (FileReader fileReader = new FileReader(memInfoPath))
		{
	        BufferedReader bufferedReader = new BufferedReader(  
	                fileReader, 8192);  
	        firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统内存大小  
	        fields = firstLine.split("\\s+");  
	        for (String num : fields) 
	        {    
	            Log.i(firstLine, num + "\t");    
	        }    
	        totalMemory = Integer.parseInt(fields[1]);
	        bufferedReader.close();  
	          
		} 
		catch (IOException e) 
		{

		}  
        
        return "" + totalMemory;
    }

	public static final String getWritablePath() 
	{
		Context context = Fendedex.getContext();
		Cocos2dxHelper.getDeviceModel();
		// The app's internal cache directory, which needs no storage permission.
		return context.getCacheDir().getPath();
	}
	
	public static void setStringToPasteBoard(String str) 
    {
		Log.d("setStringToPasteBoard", "= " +str);
		Context context = Fendedex.getContext();
		// Looper.prepare throws if the thread already has a Looper, so it runs only on a thread
		// that has none.
		if (Looper.myLooper() == null)
		{
			Looper.prepare();
		}
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(str);
    }
}
