/*
 * Holds a place search result: status, message, distance and a list of Baidu map SDK PoiInfo
 * entries, alongside the inherited result and msg.
 */
package com.zalrolia.mobile.custormer.bean;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

import java.util.List;

/**
 * 搜索结果
 */
public class BauduSearchResult extends BaseBeanRsp {
    public String status;

    public String message;

    public String distance;

    public List<PoiInfo> results;

}
