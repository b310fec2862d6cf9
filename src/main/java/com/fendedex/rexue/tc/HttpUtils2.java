/*
 * Blocking HTTP GET and POST helpers on HttpURLConnection. They return the response body as a
 * string for status 200 and null otherwise. Both drain the body through getStringFromInputStream.
 * Any exception, including a non-200 status turned into NetworkErrorException, is printed and
 * swallowed. An opened connection is disconnected in finally.
 */
package com.fendedex.rexue.tc;

import android.accounts.NetworkErrorException;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Http请求的工具类
 */
public class HttpUtils2 
{

	/**
	 * Waits up to 10 s to connect and 5 s per read. It blocks, so call it off the main thread.
	 */
	public static String get(String urlStr) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(10000);
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				return getStringFromInputStream(conn.getInputStream());
			} 
			else {
				// Thrown only to reach the catch below, so callers get null and never see the
				// status code.
				throw new NetworkErrorException(
						"response status is " + responseCode);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(conn != null){
				conn.disconnect();
			}
		}
		return null;
	}
	
	/**
	 * Copies 1 KB chunks until read returns -1, closes the input, and decodes with the platform
	 * default charset.
	 */
	private static String getStringFromInputStream(InputStream is) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			os.write(buffer, 0, len);
		}
		is.close();
		String state = os.toString();
		os.close();
		return state;
	}
	
	public static String post(String urlStr, String content) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(10000);
			// Post方式需要设置：
			conn.setDoOutput(true);
			
			Log.d("content", "content----------   "+content);
			
			OutputStream os = conn.getOutputStream();
			// getBytes uses the platform default charset. A null content throws here and the
			// method returns null.
			os.write(content.getBytes());
			os.flush();
			os.close();
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				return getStringFromInputStream(conn.getInputStream());
			} 
			else {
				throw new NetworkErrorException(
						"response status is " + responseCode);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(conn != null){
				conn.disconnect();
			}
		}
		return null;
	}
	
	
}
