/*
 * Checks the register view's SMS resend button, view.h, as it counts down on the main looper's
 * virtual clock.
 */
package com.game.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendedex.rexue.tc.Started;

import java.time.Duration;

import org.junit.Test;

public class HuoRegisterViewNewTest extends Started {

	@Test
	public void tapStartsASixtySecondResendCountdown() {
		HuoRegisterViewNew view = new HuoRegisterViewNew(activity);
		activity.setContentView(view);
		idle();
		// The tap shows "60" at once and disables the button.
		view.h.performClick();
		assertEquals("60", view.h.getText().toString());
		assertFalse(view.h.isEnabled());
		// One virtual second on the clock runs exactly one countdown step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59", view.h.getText().toString());
		assertFalse(view.h.isEnabled());
		// each step comes a second after the previous one ran, so the 59 steps left take a little over 59 seconds
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("0", view.h.getText().toString());
		assertTrue(view.h.isEnabled());
		// A late SMS-sent callback must leave the finished button showing "0" and enabled.
		new SmsSendCallback(view, activity, "sms").onDataSuccess(null);
		assertEquals("0", view.h.getText().toString());
		assertTrue(view.h.isEnabled());
	}
}
