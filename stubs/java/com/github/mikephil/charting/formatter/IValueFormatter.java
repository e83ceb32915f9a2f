/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): turns a drawn value into its text. Not the vendor's code. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry);
}
