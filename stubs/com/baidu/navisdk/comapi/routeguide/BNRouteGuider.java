// Stand-in for the navigation SDK: the guidance engine's simulated drive: paused or running, speed in km/h changed by steps.
package com.baidu.navisdk.comapi.routeguide;

public class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();
    private boolean paused;
    private int speed = 60;

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    public void pauseRouteGuide() {
        paused = true;
    }

    public void resumeRouteGuide() {
        paused = false;
    }

    public void setGuidanceSpeed(int step) {
        speed += step;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getGuidanceSpeed() {
        return speed;
    }
}
