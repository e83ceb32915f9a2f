/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): callback for a tapped value. Not the vendor's code. */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
