/*
 * Holds the text and two int icon values of one child row.
 */
package com.zalrolia.mobile.custormer.bean;

		public class ChildInfo {
			public String childtext;
			public int childlefticon;
			public int childRighticon;
		}
