/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): the data sets of a chart and their value ranges. Not the vendor's code. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<S extends IDataSet<? extends Entry>> {
    private final List<S> dataSets;
    private float xMin, xMax, yMin, yMax;

    public ChartData(List<S> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<S>() : dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public S getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    /** Recomputes the ranges after entries were changed in place. */
    public void notifyDataChanged() {
        // Ranges come from scanning every entry, so one call sees in-place entry edits;
        // MPAndroidChart instead combines each data set's cached minimum and maximum, which that
        // set's notifyDataSetChanged() refreshes.
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (S set : dataSets) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public void setValueTextSize(float size) {
        for (S set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (S set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (S set : dataSets) {
            set.setDrawValues(enabled);
        }
    }
}
