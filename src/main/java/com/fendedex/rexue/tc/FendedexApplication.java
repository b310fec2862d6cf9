/*
 * Application subclass that logs a marker and then runs GalvolinApplication's own startup.
 */
package com.fendedex.rexue.tc;

import android.util.Log;

import com.galvolin.engine.GalvolinApplication;

public class FendedexApplication extends GalvolinApplication 
{
    @Override  
    public void onCreate() {  
    	Log.d("GalvolinApplication", "FendedexApplication");
        super.onCreate();  
    }  
}
