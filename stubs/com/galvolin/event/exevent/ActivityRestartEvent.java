/*
 * Stand-in for the Galvolin platform SDK's Activity onRestart event (not served here).
 */
package com.galvolin.event.exevent;

public class ActivityRestartEvent {
}
