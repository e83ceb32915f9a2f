/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): the chart's description text (the stand-in draws none). Not the vendor's code. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
