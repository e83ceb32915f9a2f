/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): what a line chart reads from a data set. Not the vendor's code. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    int getCircleColor();

    boolean isDrawCirclesEnabled();

    boolean isDrawFilledEnabled();

    int getHighLightColor();
}
