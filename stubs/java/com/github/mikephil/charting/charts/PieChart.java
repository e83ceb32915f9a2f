/* Stand-in for the MPAndroidChart 3.0 API (com.github.mikephil.charting): a pie chart View that draws its slices, labels and legend with Canvas and reports tapped slices. Not the vendor's code. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean drawHole = true;
    private boolean rotationEnabled = true;
    private boolean drawSliceText = true;
    private int entryLabelColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;

    // Geometry of the last layout, used by drawing and by tap selection.
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** With percent values on, each slice's value is drawn as its share of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sp) {
        centerTextSize = sp;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** The angle in degrees where the first slice starts, clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Stored only: the stand-in never rotates the chart by touch. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    private PieDataSet dataSet() {
        return data == null ? null : data.getDataSet();
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (PieEntry e : set.getValues()) {
            total += Math.abs(e.getY());
        }
        return total;
    }

    private void layoutPie(PieDataSet set) {
        float left = offsetLeft(), top = offsetTop();
        float width = getWidth() - left - offsetRight();
        float height = getHeight() - top - offsetBottom();
        centerX = left + width / 2;
        centerY = top + height / 2;
        radius = Math.min(width, height) / 2 - dp(set.getSelectionShift());
        if (set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            radius /= 1f + set.getValueLinePart1Length() * 0.6f;
        }
        radius = Math.max(radius, 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = dataSet();
        if (set == null || set.getValues().isEmpty()) {
            drawNoData(canvas);
            return;
        }
        layoutPie(set);
        List<PieEntry> entries = set.getValues();
        float total = total(set);
        float shift = dp(set.getSelectionShift());
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(entries.get(i).getY()) / total * 360f;
            float r = highlight != null && (int) highlight.getX() == i ? radius + shift : radius;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), angle, sweep, true, paint);
            angle += sweep;
        }
        if (set.getSliceSpace() > 0 && entries.size() > 1) {
            // Gaps are white lines painted over the slices, while MPAndroidChart leaves the gaps
            // empty so the background shows through.
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(dp(set.getSliceSpace()));
            angle = rotationAngle;
            for (PieEntry e : entries) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(centerX, centerY, centerX + (float) Math.cos(rad) * (radius + shift),
                        centerY + (float) Math.sin(rad) * (radius + shift), paint);
                angle += total == 0 ? 0 : Math.abs(e.getY()) / total * 360f;
            }
        }
        if (drawHole) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
            if (drawCenterText && centerText.length() > 0) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(dp(centerTextSize));
                paint.setTextAlign(Paint.Align.CENTER);
                // The centre text is drawn as a single line, while MPAndroidChart wraps it to fit
                // inside the hole.
                canvas.drawText(centerText.toString(), centerX, centerY + paint.getTextSize() / 3, paint);
            }
        }
        drawLabels(canvas, set, entries, total);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            labels.add(entries.get(i).getLabel());
            colors.add(set.getColor(i));
        }
        drawLegend(canvas, labels, colors);
    }

    private void drawLabels(Canvas canvas, PieDataSet set, List<PieEntry> entries, float total) {
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float textSize = dp(set.getValueTextSize());
        paint.setTextSize(textSize);
        float angle = rotationAngle;
        for (PieEntry e : entries) {
            float sweep = total == 0 ? 0 : Math.abs(e.getY()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            String value = set.isDrawValuesEnabled()
                    ? set.getFormattedValue(usePercentValues ? (total == 0 ? 0 : Math.abs(e.getY()) / total * 100f) : e.getY(), e)
                    : null;
            String label = drawSliceText ? e.getLabel() : null;
            if (outside) {
                float x1 = centerX + cos * radius, y1 = centerY + sin * radius;
                float r2 = radius * (1f + set.getValueLinePart1Length() * 0.4f);
                float x2 = centerX + cos * r2, y2 = centerY + sin * r2;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.3f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(set.getValueLineColor());
                canvas.drawLine(x1, y1, x2, y2, paint);
                canvas.drawLine(x2, y2, x3, y2, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getValueTextColor());
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                String text = (label == null ? "" : label) + (label != null && value != null ? " " : "") + (value == null ? "" : value);
                canvas.drawText(text, x3 + (cos >= 0 ? dp(2) : -dp(2)), y2 + textSize / 3, paint);
            } else {
                float inner = drawHole ? radius * holeRadius / 100f : 0;
                float r = inner + (radius - inner) * 0.6f;
                float x = centerX + cos * r, y = centerY + sin * r;
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                if (label != null) {
                    paint.setColor(entryLabelColor);
                    canvas.drawText(label, x, value == null ? y : y - textSize * 0.2f, paint);
                }
                if (value != null) {
                    paint.setColor(set.getValueTextColor());
                    canvas.drawText(value, x, label == null ? y : y + textSize, paint);
                }
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = dataSet();
        if (set == null || set.getValues().isEmpty() || getWidth() == 0) {
            return null;
        }
        layoutPie(set);
        double distance = Math.hypot(x - centerX, y - centerY);
        if (distance > radius + dp(set.getSelectionShift()) || (drawHole && distance < radius * holeRadius / 100f)) {
            return null;
        }
        float touch = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        float fromStart = ((touch - rotationAngle) % 360f + 360f) % 360f;
        float total = total(set);
        float angle = 0;
        List<PieEntry> entries = set.getValues();
        for (int i = 0; i < entries.size(); i++) {
            angle += total == 0 ? 0 : Math.abs(entries.get(i).getY()) / total * 360f;
            if (fromStart < angle) {
                return new Highlight(i, entries.get(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = dataSet();
        int index = (int) h.getX();
        return set == null || index < 0 || index >= set.getValues().size() ? null : set.getValues().get(index);
    }
}
