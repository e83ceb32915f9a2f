/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): one pie slice: its value and label. Not the vendor's code. */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
