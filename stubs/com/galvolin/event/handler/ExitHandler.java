/*
 * Stand-in for the Galvolin platform SDK's exit handler (not served here).
 */
package com.galvolin.event.handler;

public abstract class ExitHandler {

	protected abstract void onExit();

	protected abstract void onCancel();
}
