/*
 * Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib), which is not rebuilt here. There
 * is no GL thread, so runOnGLThread runs the task at once; there is no Lua engine, so the Lua source
 * that the game hands over is written to the Android log under the tag "lua", where it can be read.
 */
package org.cocos2dx.lib;

import android.os.Build;
import android.util.Log;

public class Cocos2dxHelper {

	public static void runOnGLThread(Runnable runnable) {
		runnable.run();
	}

	public static void excuteLuaCode(String code) {
		Log.d("lua", code);
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}
}
