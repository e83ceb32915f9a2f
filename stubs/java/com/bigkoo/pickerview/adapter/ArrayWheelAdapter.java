/* Stand-in for Android-PickerView 3 (com.bigkoo.pickerview): the items of a wheel, taken from a list. Not the vendor's code. */
package com.bigkoo.pickerview.adapter;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
