/*
 * Stand-in for the Galvolin platform SDK's Application base (not served here): a plain Application.
 */
package com.galvolin.engine;

import android.app.Application;

public class GalvolinApplication extends Application {
}
