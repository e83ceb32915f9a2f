/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): what a chart reads from a data set. Not the vendor's code. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<E extends Entry> {
    List<E> getValues();

    String getLabel();

    /** The colour for the entry at index, repeating the colour list. */
    int getColor(int index);

    void setValueTextSize(float size);

    float getValueTextSize();

    void setValueTextColor(int color);

    int getValueTextColor();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    String getFormattedValue(float value, Entry entry);
}
