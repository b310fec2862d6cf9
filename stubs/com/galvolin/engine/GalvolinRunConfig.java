/*
 * Stand-in for the Galvolin platform SDK's run configuration (not served here): the activity the
 * platform runs in.
 */
package com.galvolin.engine;

import android.app.Activity;
import android.content.Context;

public class GalvolinRunConfig {

	private final Activity activity;

	public GalvolinRunConfig(Activity activity) {
		this.activity = activity;
	}

	public Context getContext() {
		return activity;
	}
}
