/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): turns an axis position into its label. Not the vendor's code. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
