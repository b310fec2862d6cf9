/*
 * Stand-in for the Galvolin platform SDK's Activity onPause event (not served here).
 */
package com.galvolin.event.exevent;

public class ActivityPauseEvent {
}
