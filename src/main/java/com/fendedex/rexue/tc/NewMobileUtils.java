/*
 * Static device, network and formatting helpers that all use a context copied once, in a static
 * initializer, from Fendedex.getContext(). That copy is taken when the class first loads. If the
 * class loads before Fendedex.onCreate assigns its context, every context-using method fails for
 * the rest of the process. Each method stands alone: it queries an Android service, Build, /proc
 * or /sys and turns the result into a string. Most failures end as an empty string, zero or null
 * rather than an exception.
 */
package com.fendedex.rexue.tc;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import org.cocos2dx.lib.Cocos2dxHelper;

public class NewMobileUtils 
{

	/**
	 * Set only by the static block and never refreshed here, so it keeps the context that existed
	 * when the class loaded.
	 */
	public static Context context = null;
	/**
	 * Used both as the log tag and as the message prefix.
	 */
	public static String MOBILETAG = "Mobile-------";
	
	static 
	{
		// Runs once per class load. A null Fendedex.context at that moment leaves this field null.
		context= Fendedex.getContext();
	}


	public static String PhoneType()
	{
		String strPhoneType = "";
		 
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		int nPhoneType = telephony.getPhoneType(); 
		
		switch (nPhoneType) 
		{ 
			case TelephonyManager.PHONE_TYPE_NONE: 
				strPhoneType = ""; 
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
		
	
	public static String SimState()
	{
		String strSimState =""; 
		
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		int nSimStata = telephony.getSimState(); 
		
		switch (nSimStata) 
		{ 
		    case TelephonyManager.SIM_STATE_UNKNOWN: 
		    	strSimState = ""; 
		        break; 
		    case TelephonyManager.SIM_STATE_ABSENT: 
		    	strSimState = ""; 
		        break; 
		    case TelephonyManager.SIM_STATE_PIN_REQUIRED: 
		    	strSimState = ""; 
		        break; 
		    case TelephonyManager.SIM_STATE_PUK_REQUIRED: 
		    	strSimState = ""; 
		        break; 
		    case TelephonyManager.SIM_STATE_NETWORK_LOCKED: 
		    	strSimState = ""; 
		        break; 
		    case TelephonyManager.SIM_STATE_READY: 
		    	strSimState = ""; 
		        break; 
		} 
		return strSimState; 
	}

	public static final String getWritablePath() 
	{
		Cocos2dxHelper.getDeviceModel();
		return context.getCacheDir().getPath();
	}
	
	public static void setStringToPasteBoard(String str) 
    {
		Log.d("setStringToPasteBoard", "= " +str);
		// Looper.prepare throws if the thread already has a Looper, so it runs only on a thread
		// that has none.
		if (Looper.myLooper() == null)
		{
			Looper.prepare();
		}
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(str);
    }
	
	
	
	
	public static String getAndroidID()
	{
		return Settings.System.getString(context.getContentResolver(), "android_id");
	}
	
    public static String getAndroidRelease()
    {
    	return android.os.Build.VERSION.RELEASE;
    }
    
    /**
     * Path of the installed base APK. getObbPath also falls back to it.
     */
    public static String getApkPath() 
    {
		return context.getApplicationInfo().sourceDir;
	}
    
    /**
	 * 返回当前程序版本名
	 */
	public static String getAppVersionName() 
	{
		String versionName = "";
		try 
		{
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A null or empty versionName returns "". A lookup exception also leaves versionName
			// empty.
			if (versionName == null || versionName.length() <= 0) 
			{
				return "";
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			
		}
		Log.d("MobileUtils", "versionName: "+versionName);
		return versionName;
	}
	
	/**
	 * Returns a display string such as "1.50 GB" from formatFileSize, not a raw number as
	 * getTotalMemory does.
	 */
	public static String getAvailMemory()
  {//获取android当前可用内存大小
	  ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	  ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      am.getMemoryInfo(mi);
	  Log.d("MobileUtils", "formatStr000000  ===:"+Formatter.formatFileSize(context, mi.availMem));
      return Formatter.formatFileSize(context, mi.availMem);
  }

    /**
     * Encodes the UTF-8 bytes with NO_WRAP, so there are no line breaks; for example "abc" becomes
     * "YWJj". A null input returns "".
     */
    public static String getBase64(String str) 
    {
		String mBase64 = "";
		if (str != null) 
		{
			try 
			{
				mBase64 = new String(Base64.encode(
						str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
			} 
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		return mBase64;
	}
    
    public static String getDeviceAPIVersion() 
    {
		return Build.VERSION.SDK_INT + "";
	}

	public static String getDeviceCPU() {
		return Build.CPU_ABI;
	}
	
    /**
     * Joins the board, device and model as BOARD_DEVICE(MODEL); for example "b1", "d1", "M1" gives
     * "b1_d1(M1)".
     */
    public static String getDeviceModel() {
		String BoardSt = Build.BOARD;
		String DeviceSt = Build.DEVICE;// 手机类型
		String ModelSt = Build.MODEL;// 手机型号注
		Log.d(MOBILETAG, MOBILETAG + "Device BOARD:  " + BoardSt + "   Device DEVICE:" + DeviceSt + "   Device MODEL:  "+ ModelSt);

		return BoardSt+"_"+DeviceSt+"(" + ModelSt + ")";
	}
    
    /**
	 * 将得到的int类型的IP转换为String类型
	 */
	public static String intToIp(int ip) 
	{
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."+ (ip >> 24 & 0xFF);
	}

    /**
     * Prefers the Wi-Fi address. Without one, it takes the first non-loopback address from any
     * interface, which may be IPv6.
     */
    public static String getIPAddress()
	{
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String IPAddress = intToIp(wifiInfo.getIpAddress());
		if (IPAddress == null || IPAddress.equals("0.0.0.0")) 
		{
			try 
			{
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) 
				{
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) 
					{
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) 
						{
							IPAddress = inetAddress.getHostAddress();
							return IPAddress;
						}
					}
				}
			} 
			catch (SocketException ex) 
			{
				Log.e(MOBILETAG, ex.toString());
			}
			// Reached when no non-loopback address exists or the scan failed.
			IPAddress = "";
		}
		return IPAddress;
	}

    /**
     * Runs cat on the wlan0 address file and keeps the first output line, trimmed. It returns null
     * if there is no output or an IOException occurs.
     */
    public static String getLocalMac() 
    {
		 String str ="";
		 String macSerial = null;
		 try 
		 {
			 Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			 InputStreamReader ir = new InputStreamReader(pp.getInputStream());
	         LineNumberReader input = new LineNumberReader(ir);

	         // only the first line is used
	         for (; null != str;) 
	         {
	        	 str = input.readLine();
	        	 if (str != null) 
	        	 {
	        		 macSerial = str.trim();
	        		 break;
	        	 }
	         }
	         input.close();
	         pp.destroy();

		} 
		catch (IOException ex) 
		{
			ex.printStackTrace();
		}
		return macSerial;
	}

	public static String getNativePhoneNumber()
	{    
    	return "0";
	}
    
	/**
	 * Looks in external storage's Android/obb/<package> for a file whose name starts with "main."
	 * and takes the first entry list() returns. It returns that file's path if it exists. A
	 * missing directory or no match fails the existence check, so the APK path is returned
	 * instead.
	 */
	public static String getObbPath() {
		String expansionObbFilePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/obb/" + context.getPackageName();
		File file = new File(expansionObbFilePath);
		String[] fileNames = file.list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith("main.") && name.endsWith("");
			}
		});

		String obbName = "";
		if (fileNames != null && fileNames.length>0) 
		{
			obbName = expansionObbFilePath + "/" + fileNames[0];
		}
		
		File obbFile = new File(obbName);
		if (obbFile.exists()) 
		{
			return obbName;
		} 
		else 
		{
			return context.getApplicationInfo().sourceDir;
		}
	}

    public static String getOpenUDID()
	{
		return Settings.System.getString(context.getContentResolver(), "android_id");
	}
	
    public static String getPhoneModel()
    {
    	return android.os.Build.MODEL;
    }
	
    public static String getSystemVersion()
    {
    	return android.os.Build.VERSION.RELEASE;
    }
    
    /**
     * Milliseconds since the epoch, as decimal text.
     */
    public static String getTimestamp() 
    {
		return System.currentTimeMillis() + "";
	}
    
    /**
     * Unlike MobileUtils.getTotalMemory, this returns bytes. "MemTotal: 3882924 kB" gives 3882924
     * * 1024 = "3976114176". The long math avoids int overflow, and the formatted string is only
     * logged.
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
	        totalMemory = Long.parseLong(fields[1]) * 1024;
	        bufferedReader.close();
		}
		catch (IOException e) 
		{

		}

		String  formatterStr =android.text.format.Formatter.formatFileSize(context, totalMemory);
		Log.d("MobileUtils", "totalMemory  ===:"+totalMemory + "  formatterStr   "+formatterStr);
        return "" + totalMemory;
    }
    
    /**
     * Hex-encodes each digest byte into 32 lowercase characters. Masking with 0xFF stops negative
     * bytes from sign-extending (-1 becomes "ff"), and single digits are zero-padded (10 becomes
     * "0a"). getBytes uses the default charset.
     */
    public static String md5(String str) 
    {
    	String result ="";
		try 
		{
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			byte[] b_str = messagedigest.digest(str.getBytes());
			for (byte tmp : b_str) 
			{
				String tmpSt = Integer.toHexString(tmp & 0xFF);
				if (tmpSt.length() == 1) 
				{
					tmpSt = "0" + tmpSt;
				}
				result += tmpSt;
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Any active network that is neither Wi-Fi nor mobile, such as Ethernet, is reported as
	 * "NoNetwork", the same as having no active network.
	 */
	public static String NetworkSt()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

	    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
	    
		String strNetworkSt ="";
		
	    if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
	    {
	    	strNetworkSt = "";
	    }
	    else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) 
	    {
	    	strNetworkSt = "MobileNetwork";
	    }
	    else
	    {
	    	strNetworkSt = "NoNetwork";
	    }
	    
	    return strNetworkSt;
	}
}
