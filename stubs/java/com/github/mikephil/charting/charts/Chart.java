/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): the common part of the charts: data, legend, offsets, and tap selection that reports to the listener. Not the vendor's code. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    protected Highlight highlight;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final float[] extraOffsets = new float[4];
    private OnChartValueSelectedListener selectionListener;
    private float downX, downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra space around the chart, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Selects the first highlight given, or clears the selection for null or an empty array. */
    public void highlightValues(Highlight[] highs) {
        // The library keeps and draws every highlight in the array, not just the first.
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /** The stand-in draws the final state at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** The selection under a touch point, or null when the point hits no value. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        // Only taps are handled here, so drags, pinch zoom and double-tap zoom do nothing; the
        // library's bar and line charts pan and zoom by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(event.getX() - downX, event.getY() - downY) <= slop) {
                    onTap(getHighlightByTouchPoint(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A tap on a new value selects it; a tap on the selected value or on nothing clears it. */
    private void onTap(Highlight h) {
        boolean same = h != null && highlight != null && h.getX() == highlight.getX()
                && h.getDataSetIndex() == highlight.getDataSetIndex();
        if (h == null || same) {
            highlight = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlight = h;
            if (selectionListener != null) {
                selectionListener.onValueSelected(getEntryForHighlight(h), h);
            }
        }
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float offsetLeft() {
        return dp(extraOffsets[0]);
    }

    protected float offsetTop() {
        return dp(extraOffsets[1]) + (legendAtTop() ? legendHeight() : 0);
    }

    protected float offsetRight() {
        return dp(extraOffsets[2]);
    }

    protected float offsetBottom() {
        return dp(extraOffsets[3]) + (legendAtTop() ? 0 : legendHeight());
    }

    private boolean legendAtTop() {
        return legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
    }

    private float legendHeight() {
        return legend.isEnabled() && !legend.isDrawInsideEnabled() ? dp(legend.getTextSize()) * 2 : 0;
    }

    /** Draws one mark and label per item in a row at the top or bottom, per the legend's settings. */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!legend.isEnabled() || labels.isEmpty()) {
            return;
        }
        float text = dp(legend.getTextSize());
        float mark = text * 0.8f;
        float gap = text * 0.6f;
        paint.setTextSize(text);
        float width = 0;
        for (String label : labels) {
            width += mark + gap / 2 + paint.measureText(label == null ? "" : label) + gap;
        }
        float x;
        if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
            x = (getWidth() - width) / 2;
        } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            x = getWidth() - width;
        } else {
            x = 0;
        }
        float y = legendAtTop() ? text * 1.3f : getHeight() - text * 0.5f;
        for (int i = 0; i < labels.size(); i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors.get(i));
            if (legend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, y - mark / 2 - dp(1), x + mark, y - mark / 2 + dp(1), paint);
            } else {
                // Every form except LINE is drawn as a filled square, while the library draws the
                // CIRCLE form as a circle.
                canvas.drawRect(x, y - mark, x + mark, y, paint);
            }
            x += mark + gap / 2;
            String label = labels.get(i) == null ? "" : labels.get(i);
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + gap;
        }
    }

    /** Drawn when the chart has no data. */
    protected void drawNoData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
        // This text is fixed; the library's default is "No chart data available." and
        // setNoDataText can change it.
        canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
