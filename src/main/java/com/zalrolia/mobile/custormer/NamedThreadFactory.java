/*
 * Thread factory that names threads with a shared counter starting at 1; the AtomicInteger keeps
 * the numbers unique when threads are created concurrently.
 */
package com.zalrolia.mobile.custormer;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "GreenDroid thread #"
				+ threadNumber.getAndIncrement());
	}
}
