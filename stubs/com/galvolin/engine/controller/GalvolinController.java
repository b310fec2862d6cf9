/*
 * Stand-in for the Galvolin platform SDK's controller (not served here): the event manager that
 * hands events to the methods its handlers mark with @Handle, the user session, and the main-thread
 * hand-off.
 */
package com.galvolin.engine.controller;

import android.os.Handler;
import android.os.Looper;

import com.galvolin.engine.manager.AbstractUserManager;
import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.event.handler.UserLogoutHandler;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GalvolinController {

	private static GalvolinController instance = new GalvolinController();

	private final EventManager eventManager = new EventManager();
	private final UserSession userSession = new UserSession();

	public static GalvolinController getInstance() {
		return instance;
	}

	public static void reset() {
		instance = new GalvolinController();
	}

	public EventManager getEventManager() {
		return eventManager;
	}

	public UserSession getUserSession() {
		return userSession;
	}

	public void post2MainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** The server accepted the login: the user is kept and the login succeeds. */
	public void notifyTokenLoginSuccess(String uid, String nick, String token, String sign, String extInfo) {
		userSession.user = new User(uid, token);
		eventManager.dispatchEvent(new UserLoginEvent(0, userSession.user));
	}

	public static class EventManager {

		private final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();

		public void registerEventHandler(EventHandler handler) {
			handlers.add(handler);
		}

		public void unregisterEventHandler(EventHandler handler) {
			handlers.remove(handler);
		}

		/** Calls each registered handler's methods, private ones too, that are marked @Handle with the event's class and take the event. */
		public void dispatchEvent(Object event) {
			for (EventHandler handler : handlers) {
				for (Class<?> type = handler.getClass(); type != null; type = type.getSuperclass()) {
					for (Method method : type.getDeclaredMethods()) {
						Handle handle = method.getAnnotation(Handle.class);
						Class<?>[] parameters = method.getParameterTypes();
						if (handle != null && handle.value().isInstance(event)
								&& parameters.length == 1 && parameters[0].isInstance(event)) {
							method.setAccessible(true);
							try {
								method.invoke(handler, event);
							} catch (ReflectiveOperationException e) {
								throw new IllegalStateException(e);
							}
						}
					}
				}
			}
		}
	}

	public static class UserSession {

		private User user;
		private UserLogoutHandler logoutHandler;

		/** Logs the user out through the user manager, or answers at once that nobody is logged in. */
		public void requestLogout(UserLogoutHandler handler, AbstractUserManager userManager) {
			if (user == null) {
				handler.notifyLogout(null);
			} else {
				logoutHandler = handler;
				userManager.logout();
			}
		}

		/** Ends the session: the user is forgotten and the pending logout request hears of it. */
		public void requestLogout() {
			User loggedOut = user;
			user = null;
			if (logoutHandler != null && loggedOut != null) {
				logoutHandler.notifyLogout(loggedOut);
				logoutHandler = null;
			}
		}
	}
}
