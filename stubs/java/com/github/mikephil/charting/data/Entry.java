/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): one data point. Not the vendor's code. */
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
