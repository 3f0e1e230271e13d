// Stand-in for MPAndroidChart's LineChart (MPAndroidChart is not served by the registry here). It keeps its LineData
// and draws it scaled to the view: left axis, x axis, a polyline per set, the legend and the marker. highlightValue or
// a tap selects the entry nearest to an x: the marker is refreshed and the listener told. No zoom or drag.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private LineData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private OnChartValueSelectedListener listener;
    private IMarker marker;
    private Entry selected;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private float extraLeft;
    private float extraBottom;
    private float phaseX = 1f;
    private float minX, maxX, minY, maxY;
    private final RectF content = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The description is stored, but onDraw never draws it. MPAndroidChart draws an enabled
     * description's text in the chart's bottom-right corner.
     */
    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    // The stand-in always shows the whole data: dragging and zooming are not done.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Extra space (dp) left of the y-axis labels. */
    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
    }

    /** Extra space (dp) under the x-axis labels. */
    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        notifyDataSetChanged();
    }

    public void clear() {
        data = null;
        selected = null;
        invalidate();
    }

    /** Recomputes the value ranges from the data and redraws. */
    public void notifyDataSetChanged() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        float space = maxY > minY ? (maxY - minY) * 0.1f : 1f;
        minY -= space;
        maxY += space;
        invalidate();
    }

    /** Selects the entry of set dataSetIndex whose x is nearest to x and tells the marker and the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry nearest = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()) {
            for (Entry e : data.getDataSetByIndex(dataSetIndex).getValues()) {
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                    nearest = e;
                }
            }
        }
        select(nearest, dataSetIndex);
    }

    private void select(Entry e, int dataSetIndex) {
        selected = e;
        if (e == null) {
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            Highlight h = new Highlight(e.getX(), e.getY(), dataSetIndex);
            if (marker != null) {
                marker.refreshContent(e, h);
            }
            if (listener != null) {
                listener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    /** Draws the lines from left to right over ms milliseconds. */
    public void animateX(int ms) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ms);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            int nearestSet = -1;
            if (data != null) {
                for (int i = 0; i < data.getDataSetCount(); i++) {
                    for (Entry e : data.getDataSetByIndex(i).getValues()) {
                        // A tap picks the entry by horizontal pixel distance alone, and on a tie
                        // the first data set wins because the comparison is strict. Tapping the
                        // selected entry again selects it again. MPAndroidChart's tap highlighter
                        // also weighs y, and a second tap on the highlighted value clears the
                        // highlight.
                        if (nearest == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX())) {
                            nearest = e;
                            nearestSet = i;
                        }
                    }
                }
            }
            select(nearest, nearestSet);
        }
        return true;
    }

    private boolean hasEntries() {
        return data != null && minX <= maxX;
    }

    private float px(float x) {
        float lo = xAxis.min(minX), hi = xAxis.max(maxX);
        return hi > lo ? content.left + (x - lo) / (hi - lo) * content.width() : content.centerX();
    }

    private float py(float y) {
        // y is scaled by the padded data range only: axisLeft's setAxisMinimum and setAxisMaximum
        // are never consulted for y. MPAndroidChart fixes the left axis to those values.
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (!hasEntries()) {
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float pad = 8 * density;
        float xText = xAxis.getTextSize() * density;
        float yText = axisLeft.getTextSize() * density;
        paint.setTextSize(yText);
        float yLabelWidth = 0;
        boolean yLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        if (yLabels) {
            for (float v : axisLeft.labelValues(minY, maxY)) {
                yLabelWidth = Math.max(yLabelWidth, paint.measureText(axisLeft.getValueFormatter().getFormattedValue(v)));
            }
        }
        float legendHeight = legend.isEnabled() ? 14 * density : 0;
        content.set(getPaddingLeft() + extraLeft * density + yLabelWidth + pad, getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad,
                getHeight() - getPaddingBottom() - extraBottom * density - xText - legendHeight - 2 * pad);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxes(canvas, yLabels, xText, yText);
        drawSets(canvas);
        if (legend.isEnabled()) {
            float x = content.left;
            float y = getHeight() - getPaddingBottom() - extraBottom * density - pad;
            paint.setTextSize(10 * density);
            paint.setTextAlign(Paint.Align.LEFT);
            for (ILineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - 8 * density, x + 8 * density, y, paint);
                paint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + 12 * density, y, paint);
                x += 12 * density + paint.measureText(label) + pad;
            }
        }
        if (selected != null) {
            float sx = px(selected.getX()), sy = py(selected.getY());
            paint.setColor(Color.rgb(255, 187, 115));
            paint.setStrokeWidth(density);
            canvas.drawLine(sx, content.top, sx, content.bottom, paint);
            if (marker != null) {
                marker.draw(canvas, sx, sy);
            }
        }
    }

    private void drawAxes(Canvas canvas, boolean yLabels, float xText, float yText) {
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        // Only the right axis line is drawn, never its labels or grid lines. MPAndroidChart draws
        // both for an enabled right axis.
        if (axisRight.isEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setTextSize(xText);
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v : xAxis.labelValues(xAxis.min(minX), xAxis.max(maxX))) {
                float x = px(v);
                paint.setColor(Color.LTGRAY);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                paint.setColor(Color.DKGRAY);
                if (xAxis.isDrawLabelsEnabled()) {
                    String label = xAxis.getValueFormatter().getFormattedValue(v);
                    float half = paint.measureText(label) / 2;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                    canvas.drawText(label, x, content.bottom + xText + 4 * density, paint);
                }
            }
        }
        if (axisLeft.isEnabled()) {
            paint.setTextSize(yText);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (float v : axisLeft.labelValues(minY, maxY)) {
                float y = py(v);
                paint.setColor(Color.LTGRAY);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                paint.setColor(Color.DKGRAY);
                if (yLabels) {
                    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v), content.left - 4 * density, y + yText / 3, paint);
                }
            }
        }
    }

    private void drawSets(Canvas canvas) {
        float lastX = xAxis.min(minX) + (xAxis.max(maxX) - xAxis.min(minX)) * phaseX;
        paint.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                if (e.getX() > lastX) {
                    continue;
                }
                if (first) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getValues()) {
                if (e.getX() > lastX) {
                    continue;
                }
                float x = px(e.getX()), y = py(e.getY()), r = set.getCircleRadius() * density;
                if (set.isDrawCirclesEnabled() && r > 0) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, r, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, r / 2, paint);
                    }
                }
                if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(set.getValueTextSize() * density);
                    // String.valueOf prints the raw float, for example 12.0 for 12. MPAndroidChart
                    // passes the value through the data set's value formatter instead.
                    canvas.drawText(String.valueOf(e.getY()), x, y - r - 2 * density, paint);
                }
            }
        }
    }
}
