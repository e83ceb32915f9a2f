/* Stand-in for the AMap search SDK (com.amap.api.services.route): a driving path and its length. Not the vendor's code. */
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {

    private final float distance;
    private final List<DriveStep> steps;

    public DrivePath(float distance, List<DriveStep> steps) {
        this.distance = distance;
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
