/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): the data of a pie chart: one data set. Not the vendor's code. */
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet == null ? null : Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
