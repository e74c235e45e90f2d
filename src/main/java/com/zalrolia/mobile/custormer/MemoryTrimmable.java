package com.zalrolia.mobile.custormer;

/**
 * Implemented by objects that release cached memory when the application reports low memory.
 */
public interface MemoryTrimmable {
	/**
	 * Called on low memory.
	 */
	void trimMemory();
}
