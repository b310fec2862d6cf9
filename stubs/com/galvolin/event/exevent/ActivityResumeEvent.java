/*
 * Stand-in for the Galvolin platform SDK's Activity onResume event (not served here).
 */
package com.galvolin.event.exevent;

public class ActivityResumeEvent {
}
