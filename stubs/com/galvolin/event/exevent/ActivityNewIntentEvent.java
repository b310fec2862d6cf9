/*
 * Stand-in for the Galvolin platform SDK's Activity onNewIntent event (not served here).
 */
package com.galvolin.event.exevent;

import android.content.Intent;

public class ActivityNewIntentEvent {

	private final Intent data;

	public ActivityNewIntentEvent(Intent data) {
		this.data = data;
	}

	public Intent getData() {
		return data;
	}
}
