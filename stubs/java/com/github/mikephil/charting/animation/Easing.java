/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): names of the easing curves (the stand-in draws without animation). Not the vendor's code. */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption { EaseInOutQuad }
}
