/*
 * Stand-in for the Galvolin platform SDK's release event (not served here).
 */
package com.galvolin.event;

public class PlatformReleaseEvent {
}
