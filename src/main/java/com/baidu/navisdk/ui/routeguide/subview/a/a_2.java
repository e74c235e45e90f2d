package com.baidu.navisdk.ui.routeguide.subview.a;

/**
 * The obfuscated owner class: b names its member class d by its binary name a$d, and calls the
 * static a.a() when its animation ends.
 */
class a_2 {

	static class a {
		/**
		 * The body is empty, so calling it has no effect.
		 */
		static void a() {
		}
	}

	static class d {
	}
}
