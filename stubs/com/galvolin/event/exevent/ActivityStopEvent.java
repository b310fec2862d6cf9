/*
 * Stand-in for the Galvolin platform SDK's Activity onStop event (not served here).
 */
package com.galvolin.event.exevent;

public class ActivityStopEvent {
}
