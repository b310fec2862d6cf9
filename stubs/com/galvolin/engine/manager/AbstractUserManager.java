/*
 * Stand-in for the Galvolin platform SDK's user manager base (not served here): the platform's
 * login and logout requests reach the channel's doLogin and doLogout, and the game's role reports
 * are written to the log under the tag "Galvolin".
 */
package com.galvolin.engine.manager;

import android.app.Activity;
import android.util.Log;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.manager.UserManager;

public abstract class AbstractUserManager {

	protected abstract void doLogin();

	protected abstract void doLogout();

	protected abstract void doSwitchUser();

	public void login() {
		doLogin();
	}

	public void logout() {
		doLogout();
	}

	public void updateGameUserInfo(UserManager.GameUserInfo info) {
		Log.d("Galvolin", "updateGameUserInfo " + info);
	}

	protected Activity getActivityContext() {
		return GalvolinPlatform.getActivity();
	}
}
