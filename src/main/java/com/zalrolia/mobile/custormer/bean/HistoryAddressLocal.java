/*
 * Keeps a Serializable list of search strings, started as an empty ArrayList so it is never null
 * on a new instance.
 */
package com.zalrolia.mobile.custormer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryAddressLocal implements Serializable{

	public List<String> search=new ArrayList<String>();
}
