/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): a line chart View that draws axes, polylines, points and values with Canvas and reports tapped points. Not the vendor's code. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom;
    /**
     * The grid background starts on here, while MPAndroidChart's line chart starts with it off.
     */
    private boolean drawGridBackground = true;
    private boolean scaleEnabled = true;
    private boolean highlightPerDrag = true;
    private boolean doubleTapToZoom = true;

    // Plot area and value ranges of the last layout, used by drawing and by tap selection.
    private float left, top, right, bottom;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is never drawn here, unlike MPAndroidChart, which draws both y axes by
     * default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Zoom, scale and drag flags are stored only: the stand-in does not zoom or pan. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    private void layoutPlot() {
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : data.getYMin();
        yMax = data.getYMax();
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        yMax += (yMax - yMin) * 0.1f;
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float labelWidth = 0;
        if (axisLeft.isEnabled()) {
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel(yValueAt(i))));
            }
            labelWidth += dp(4);
        }
        float edge = dp(8);
        left = offsetLeft() + labelWidth + edge;
        top = offsetTop() + edge + (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? dp(xAxis.getTextSize()) * 1.5f : 0);
        right = getWidth() - offsetRight() - edge;
        bottom = getHeight() - offsetBottom() - edge - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? dp(xAxis.getTextSize()) * 1.5f : 0);
    }

    private float yValueAt(int i) {
        // Labels fall on equal splits of the padded range, not on the rounded steps that
        // MPAndroidChart picks for its axis labels.
        return yMin + i * (yMax - yMin) / (axisLeft.getLabelCount() - 1);
    }

    private float px(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            drawNoData(canvas);
            return;
        }
        layoutPlot();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawAxes(canvas);
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            drawSet(canvas, sets.get(s));
        }
        if (highlight != null) {
            ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
            if (set != null && Color.alpha(set.getHighLightColor()) != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(set.getHighLightColor());
                // Only a vertical highlight line is drawn, while MPAndroidChart by default also
                // draws a horizontal one.
                canvas.drawLine(px(highlight.getX()), top, px(highlight.getX()), bottom, paint);
            }
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (ILineDataSet set : sets) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
        drawLegend(canvas, labels, colors);
    }

    private void drawAxes(Canvas canvas) {
        paint.setStrokeWidth(dp(1));
        if (axisLeft.isEnabled()) {
            paint.setTextSize(dp(axisLeft.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                float y = py(yValueAt(i));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                // Labels always go to the left of the plot, because the axis's inside-chart label
                // position is never read here.
                canvas.drawText(axisLeft.getFormattedLabel(yValueAt(i)), left - dp(4), y + paint.getTextSize() / 3, paint);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(left, y, right, y, paint);
                }
            }
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (xAxis.isEnabled()) {
            float granularity = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
            float step = granularity;
            if ((xMax - xMin) / step + 1 > xAxis.getLabelCount()) {
                step = (float) Math.ceil((xMax - xMin) / (xAxis.getLabelCount() - 1) / granularity) * granularity;
            }
            boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = atBottom ? bottom : top;
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (float x = (float) Math.ceil(xMin / granularity) * granularity; x <= xMax + 1e-4f; x += step) {
                paint.setColor(xAxis.getTextColor());
                float textY = atBottom ? lineY + paint.getTextSize() * 1.2f : lineY - paint.getTextSize() * 0.4f;
                canvas.drawText(xAxis.getFormattedLabel(x), px(x), textY, paint);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px(x), top, px(x), bottom, paint);
                }
            }
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, lineY, right, lineY, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawSet(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getValues();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                line.moveTo(px(e.getX()), py(e.getY()));
            } else {
                line.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(entries.get(entries.size() - 1).getX()), bottom);
            fill.lineTo(px(entries.get(0).getX()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            // The fill takes the line colour, while MPAndroidChart's LineDataSet has its own fill
            // colour and fill alpha.
            paint.setColor(set.getColor(0));
            paint.setAlpha(0x40);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1.5f));
        paint.setColor(set.getColor(0));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                // These are solid 4 dp dots, while MPAndroidChart sizes circles from the data
                // set's circle radius and by default draws a hole in each.
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(4), paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                canvas.drawText(set.getFormattedValue(e.getY(), e), px(e.getX()), py(e.getY()) - dp(6), paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || data.getDataSetCount() == 0 || getWidth() == 0) {
            return null;
        }
        layoutPlot();
        Highlight best = null;
        // A tap beyond 40 dp selects nothing, with vertical distance counted at a quarter, while
        // MPAndroidChart's highlighter picks the entry nearest in x within a far larger distance.
        double bestDistance = dp(40);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            for (Entry e : data.getDataSetByIndex(s).getValues()) {
                double distance = Math.hypot(px(e.getX()) - x, (py(e.getY()) - y) * 0.25);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        if (set != null) {
            for (Entry e : set.getValues()) {
                if (e.getX() == h.getX()) {
                    return e;
                }
            }
        }
        return null;
    }
}
