/* Stand-in for Android-PickerView 3 (com.bigkoo.pickerview): an options picker: up to three wheels of items; submit hands back the chosen indexes. Not the vendor's code. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final WheelView[] wheels = new WheelView[3];

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.style);
        listener = builder.listener;
        for (int i = 0; i < 3; i++) {
            wheels[i] = addWheel("");
            setWheelShown(wheels[i], false);
        }
    }

    /** One wheel of items, shown by their text. */
    public void setPicker(List<?> options) {
        // Items are shown only by their toString text; the library shows an item that implements
        // IPickerViewData by its getPickerViewText instead.
        setNPicker(options, null, null);
    }

    /** Up to three independent wheels; a null list leaves its wheel out. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        List<?>[] lists = new List<?>[]{options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            wheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
            wheels[i].setCurrentItem(0);
            setWheelShown(wheels[i], lists[i] != null);
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener != null) {
            listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), clickView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final Style style = new Style();

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String text) {
            style.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
