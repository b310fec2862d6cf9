/*
 * Stand-in for the Galvolin platform SDK's Activity onStart event (not served here).
 */
package com.galvolin.event.exevent;

public class ActivityStartEvent {
}
