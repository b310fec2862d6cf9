/*
 * Stand-in for the Galvolin platform SDK's platform (not served here; a sign-in and billing service
 * that is not rebuilt). init creates the channel proxy QFPlatformProxy for the game's activity and
 * makes it the current platform; the statics hand the game's requests to the current platform's
 * managers, and the Activity hooks and release to the controller's event manager as events.
 */
package com.galvolin.engine;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.engine.manager.AbstractToolBarManager;
import com.galvolin.engine.manager.AbstractUserManager;
import com.galvolin.engine.sdkproxy.QFPlatformProxy;
import com.galvolin.event.PlatformReleaseEvent;
import com.galvolin.event.exevent.ActivityConfigurationChangedEvent;
import com.galvolin.event.exevent.ActivityNewIntentEvent;
import com.galvolin.event.exevent.ActivityPauseEvent;
import com.galvolin.event.exevent.ActivityRestartEvent;
import com.galvolin.event.exevent.ActivityResultEvent;
import com.galvolin.event.exevent.ActivityResumeEvent;
import com.galvolin.event.exevent.ActivityStartEvent;
import com.galvolin.event.exevent.ActivityStopEvent;
import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.event.handler.IdentityHandler;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;

public abstract class GalvolinPlatform {

	public interface PlatformInitCompleteCallback {
		void onPlatformInitComplete(int status);
	}

	/** The channel this stand-in is set up for, the one QFPlatformProxy names to the server. */
	private static final String CHANNEL_ID = "qingfeng";

	private static GalvolinPlatform current;

	private final GalvolinRunConfig config;
	protected AbstractUserManager userManager;
	protected AbstractPaymentManager paymentManager;
	protected AbstractToolBarManager toolbarManager;

	/** A new platform starts with a new controller: nobody logged in and no event handlers. */
	public GalvolinPlatform(GalvolinRunConfig config, PlatformInitCompleteCallback callback) {
		this.config = config;
		current = this;
		GalvolinController.reset();
		createManager();
	}

	protected abstract void createManager();

	protected abstract void doExit(Activity activity);

	public static Activity getActivity() {
		return (Activity) current.config.getContext();
	}

	public static void init(Activity activity, PlatformInitCompleteCallback callback) {
		new QFPlatformProxy(new GalvolinRunConfig(activity), callback);
	}

	public static void requestLogin(Activity activity, UserLoginHandler handler) {
		events().registerEventHandler(handler);
		current.userManager.login();
	}

	public static void requestLogout(UserLogoutHandler handler) {
		GalvolinController.getInstance().getUserSession().requestLogout(handler, current.userManager);
	}

	public static void requestPay(Activity activity, PaymentManager.PaymentRequest request, PaymentHandler handler) {
		events().registerEventHandler(handler);
		current.paymentManager.pay(request);
	}

	public static void updateGameUserInfo(UserManager.GameUserInfo info) {
		current.userManager.updateGameUserInfo(info);
	}

	public static void exit(Activity activity, ExitHandler handler) {
		current.doExit(activity);
	}

	public static void registerAccountEvent(Activity activity, AccountEventHandler handler) {
		current.toolbarManager.setAccountEventHandler(handler);
	}

	/** The stand-in verifies nobody's identity, so every check fails. */
	public static void Identity(Activity activity, IdentityHandler handler) {
		handler.notifyFailed();
	}

	public static String getChannelID() {
		return CHANNEL_ID;
	}

	public static void release() {
		events().dispatchEvent(new PlatformReleaseEvent());
	}

	public static void onActivityPause() {
		events().dispatchEvent(new ActivityPauseEvent());
	}

	public static void onActivityResume() {
		events().dispatchEvent(new ActivityResumeEvent());
	}

	public static void onActivityStart() {
		events().dispatchEvent(new ActivityStartEvent());
	}

	public static void onActivityStop() {
		events().dispatchEvent(new ActivityStopEvent());
	}

	public static void onActivityRestart() {
		events().dispatchEvent(new ActivityRestartEvent());
	}

	public static void onActivityNewIntent(Intent intent) {
		events().dispatchEvent(new ActivityNewIntentEvent(intent));
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		events().dispatchEvent(new ActivityResultEvent(requestCode, resultCode, data));
	}

	public static void onActivityConfigurationChanged(Configuration newConfig) {
		events().dispatchEvent(new ActivityConfigurationChangedEvent(newConfig));
	}

	/** The stand-in asks for no permission, so no result is waited for. */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	private static GalvolinController.EventManager events() {
		return GalvolinController.getInstance().getEventManager();
	}
}
