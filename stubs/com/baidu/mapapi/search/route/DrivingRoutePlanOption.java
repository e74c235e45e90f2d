/*
 * Stand-in for the Baidu search SDK's DrivingRoutePlanOption
 * (com.baidu.mapapi.search.route.DrivingRoutePlanOption): what a driving route search asks for.
 * Only the members the app calls.
 */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

	/** What the route search favours. */
	public enum DrivingPolicy {
		/** The shortest distance. */
		ECAR_DIS_FIRST
	}

	PlanNode from;
	PlanNode to;
	DrivingPolicy policy = DrivingPolicy.ECAR_DIS_FIRST;

	public DrivingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	public DrivingRoutePlanOption policy(DrivingPolicy policy) {
		this.policy = policy;
		return this;
	}
}
