/* Stand-in for the AMap map SDK (com.amap.api.maps.model): colours of the traffic layer. Not the vendor's code. */
package com.amap.api.maps.model;

public class MyTrafficStyle {

    private float ratio;
    private int smoothColor;
    private int slowColor;
    private int congestedColor;
    private int seriousCongestedColor;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSmoothColor(int color) {
        this.smoothColor = color;
    }

    public void setSlowColor(int color) {
        this.slowColor = color;
    }

    public void setCongestedColor(int color) {
        this.congestedColor = color;
    }

    public void setSeriousCongestedColor(int color) {
        this.seriousCongestedColor = color;
    }
}
