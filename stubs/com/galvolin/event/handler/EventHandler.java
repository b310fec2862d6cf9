/*
 * Stand-in for the Galvolin platform SDK's event handler type (not served here): a handler's
 * methods marked @Handle receive the events the event manager dispatches.
 */
package com.galvolin.event.handler;

public interface EventHandler {
}
