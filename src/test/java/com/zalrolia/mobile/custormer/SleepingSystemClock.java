package com.zalrolia.mobile.custormer;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

/**
 * The host's SystemClock.sleep: on a device it blocks a worker thread for that long, while
 * Robolectric's clock only jumps ahead, so a worker that sleeps in a loop (the home banner's
 * auto-scroll) would flood the main thread. Workers sleep for real; the main thread keeps the
 * Robolectric clock. Each test is a process of its own: a worker that wakes after its test has
 * ended sleeps on, as the threads of a process that is gone do.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class SleepingSystemClock extends ShadowPausedSystemClock {
	@Implementation
	protected static void sleep(long millis) {
		// On the main thread only Robolectric's clock moves ahead; nothing waits for real.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
			return;
		}
		// The application in use when the sleep began tells whether this test is still running
		// after the wake.
		Application mine = RuntimeEnvironment.application;
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// The interrupt flag is set again, so the caller still sees the interrupt after this
			// early return.
			Thread.currentThread().interrupt();
		}
		// Once a later test has its own application, the worker parks for good; the loop covers
		// park returning early.
		while (mine != RuntimeEnvironment.application)
			LockSupport.park();
	}
}
