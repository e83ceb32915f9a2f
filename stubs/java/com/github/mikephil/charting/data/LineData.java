/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): the data of a line chart: one data set per line. Not the vendor's code. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
