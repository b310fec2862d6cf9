/*
 * Stand-in for the Galvolin platform SDK's Activity onConfigurationChanged event (not served here).
 */
package com.galvolin.event.exevent;

import android.content.res.Configuration;

public class ActivityConfigurationChangedEvent {

	private final Configuration newConfig;

	public ActivityConfigurationChangedEvent(Configuration newConfig) {
		this.newConfig = newConfig;
	}
}
