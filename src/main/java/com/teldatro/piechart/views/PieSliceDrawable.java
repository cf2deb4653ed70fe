package com.teldatro.piechart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.teldatro.piechart.utils.DisplayUtils;

/**
 * One pie wedge with white spoke lines at its start and end angles. The sweep is a fraction of the
 * full circle.
 */
public final class PieSliceDrawable extends Drawable {

    public final String simpleName = getClass().getSimpleName();

    private Context context;

    // Width of the border around this pie slice
    private float borderWidth;

    private Path endLine;
    private Path startLine;

    private final int lineCount = 2;

    // Sizing and position information of the slice
    private float sweep;
    private float startAngle;

    private RectF arcBounds = new RectF();

    private Paint fillPaint;
    private Paint strokePaint;

    public PieSliceDrawable(Callback callback, Context context) {
        setCallback(callback);
        this.context = context;

        borderWidth = DisplayUtils.dpToPx(this.context, 2f);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(fillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        // Angles are in degrees, clockwise from the right. A sweep of 0.25 draws a 90-degree wedge
        // closed to the center.
        canvas.drawArc(arcBounds, startAngle, (360f * sweep), true, fillPaint);
        // The spoke paths are built only in setBounds, which must run before draw.
        canvas.drawPath(endLine, strokePaint);
        canvas.drawPath(startLine, strokePaint);
    }

    /**
     * Creates a border line from the center of this pie slice to the given offset
     */
    private Path createSpokePath(float x, float y) {
        Path line = new Path();
        line.moveTo(arcBounds.centerX(), arcBounds.centerY());
        line.lineTo(arcBounds.centerX() + x, arcBounds.centerY() + y);
        line.close();

        return line;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill takes the alpha; the white border keeps its own.
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {}

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        // Insetting by the border width on every side keeps the 2 dp stroke inside the drawable's
        // bounds.
        arcBounds.left = getBounds().left + borderWidth;
        arcBounds.top = getBounds().top + borderWidth;
        arcBounds.right = getBounds().right - borderWidth;
        arcBounds.bottom = getBounds().bottom - borderWidth;

        double radians = Math.toRadians(startAngle + (360f * sweep));
        // The radius comes from the width only, so bounds are expected to be square. Each spoke
        // ends at center + r*(cos, sin); 90 degrees points straight down.
        float r = arcBounds.width() / 2f;
        // Border lines at the end and start angles of the slice
        endLine = createSpokePath((float) (r * Math.cos(radians)), (float) (r * Math.sin(radians)));
        radians = Math.toRadians(startAngle);
        startLine = createSpokePath((float) (r * Math.cos(radians)), (float) (r * Math.sin(radians)));

        invalidateSelf();
    }

    /**
     * Sets the starting angle of the sweep.
     */
    public void setStartAngle(float angle) {
        this.startAngle = angle;
        // The border lines follow the new angle
        setBounds(getBounds());
    }

    /**
     * Sets the fill color for this pie piece.
     */
    public void setFillColor(int c) {
        fillPaint.setColor(c);
        invalidateSelf();
    }

    /**
     * Whether the angle from start to end falls within this slice
     */
    public boolean containsAngle(float start, float end) {
        // The difference is normalized into [0, 360): start 350, end 10 gives 20. The slice's
        // start is exclusive and its end inclusive.
        float s = (end - start);
        if (s < 0) s = s + 360f;
        s = s % 360f;
        return this.startAngle < s && s <= this.startAngle + 360f * sweep;
    }

    /**
     * The middle angle of this slice.
     *
     * @return the mid angle of this slice
     */
    public float getMidAngle() {
        // Example: start 90 with sweep 0.25 gives 135.
        return startAngle + (360f * sweep) / 2f;
    }

    /**
     * Fraction of the full circle to sweep this slice
     *
     * @param sweep the fraction to sweep
     */
    public void setSweep(float sweep) {
        this.sweep = sweep;

        // Rebuilds the border lines for the new sweep; setBounds also invalidates
        setBounds(getBounds());
    }

    /**
     * The sweep angle of this slice
     *
     * @return the angle sweep
     */
    public float getSweepAngle() {
        // Example: a sweep of 0.5 gives 180 degrees.
        return (360f * sweep);
    }

    /**
     * The fill color of this slice.
     * @return the AARRGGBB color code
     */
    public int getFillColor() {
        return fillPaint.getColor();
    }
}
