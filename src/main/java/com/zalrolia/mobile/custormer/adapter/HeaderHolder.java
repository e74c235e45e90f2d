/*
 * Caches the header's title view so recycled headers skip the lookup.
 */
package com.zalrolia.mobile.custormer.adapter;

import android.widget.TextView;

class HeaderHolder {

	TextView headerText;
}
