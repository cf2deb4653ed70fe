/*
 * Draws a pie chart from an adapter's Float fractions and reports which slice a tap lands in.
 * setAdapter turns each positive fraction into a slice whose start angle is the sum of the sweeps
 * before it. layoutSlices fits every slice into the largest centred square, and onDraw scales and
 * rotates the canvas around that square's centre before drawing. onTouchEvent turns a tap into an
 * angle to find its slice. centerX, centerY and radius are shared by drawing and hit testing, and
 * they only hold after a layout with a positive size.
 */
package com.teldatro.piechart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teldatro.piechart.a.BasePieChartAdapter;

/**
 * A pie chart: the slices of its adapter follow one another clockwise from the start side, drawn
 * in the largest square that fits the view.
 */
public class PieChartView extends View {
    /**
     * Its startAngle rotates the whole drawing in onDraw and is also passed to containsAngle, so
     * taps are measured from the same start that the slices are drawn from.
     */
    private final Side side = Side.TOP;
    // One entry per adapter position; null where the fraction draws nothing
    private PieSliceDrawable[] slices = new PieSliceDrawable[0];
    private SliceListener listener;
    private FloatAnimator animator;
    /**
     * Set by layoutSlices and 0 until the view has a positive size; with radius 0 a tap only
     * counts at the exact centre.
     */
    private float centerX;
    private float centerY;
    private float radius;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BasePieChartAdapter adapter) {
        // Each entry must be a Float, or the cast below throws. Positions keep their index even
        // where no slice is made, so the position given to the listener matches the adapter
        // position.
        slices = new PieSliceDrawable[adapter.fractions.size()];
        float startAngle = 0f;
        for (int i = 0; i < slices.length; i++) {
            float fraction = ((Float) adapter.fractions.get(i)).floatValue();
            // A period with no logs gives fractions of 0 or NaN, which draw no slice
            if (fraction > 0f) {
                slices[i] = adapter.getSlice(this, null, i, startAngle);
                startAngle += 360f * fraction;
            }
        }
        // Called here as well as in onSizeChanged, so a new adapter on a view that already has a
        // size gets bounds at once; before the first size it returns early and onSizeChanged sets
        // them later.
        layoutSlices();
        invalidate();
    }

    public void setOnItemClickListener(SliceListener l) {
        listener = l;
    }

    /**
     * Stops the animation; the chart is drawn whole.
     */
    public void stopChartAnimation() {
        // Clearing running makes onDraw stop posting frames; the scale is still read from
        // animator.getCurrentValue().
        if (animator != null) animator.running = false;
        invalidate();
    }

    /**
     * Starts the animation: the chart grows from its center.
     */
    public void startChartAnimation() {
        // A new animator on each call; onDraw scales the chart by its value and keeps requesting
        // frames while running is true.
        animator = FloatAnimator.fromTo(0f, 1f);
        animator.start();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutSlices();
    }

    private void layoutSlices() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 400 by 300 with no padding gives size 300, left 50, top 0, centre (200, 150)
        // and radius 150.
        int size = Math.min(width, height);
        // Zero or negative space, as before the first layout, leaves the earlier bounds and centre
        // untouched.
        if (size <= 0) return;
        int left = getPaddingLeft() + (width - size) / 2;
        int top = getPaddingTop() + (height - size) / 2;
        centerX = left + size / 2f;
        centerY = top + size / 2f;
        radius = size / 2f;
        for (PieSliceDrawable slice : slices) {
            if (slice != null) slice.setBounds(left, top, left + size, top + size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = animator == null ? 1f : animator.getCurrentValue();
        // save and restore keep this scale and rotation from reaching later drawing on the same
        // canvas.
        canvas.save();
        canvas.scale(scale, scale, centerX, centerY);
        canvas.rotate(side.startAngle, centerX, centerY);
        for (PieSliceDrawable slice : slices) {
            if (slice != null) slice.draw(canvas);
        }
        canvas.restore();
        // Chains one frame after another until running turns false.
        if (animator != null && animator.running) postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches get the default View handling.
        if (listener == null) return super.onTouchEvent(event);
        // Only the lift is acted on, but true is returned for every event, ACTION_DOWN included,
        // which is what lets the view receive the later ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - centerX;
            float dy = event.getY() - centerY;
            // Comparing squared distances avoids a square root. A tap outside the circle picks no
            // slice but is still consumed.
            if (dx * dx + dy * dy <= radius * radius) {
                // atan2 with y growing downward gives 0 degrees at the right, growing clockwise; a
                // tap up-left of the centre gives -135, which becomes 225 below.
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                if (angle < 0) angle += 360f;
                // The first slice that holds the angle wins. Null positions are skipped, and the
                // listener receives the adapter position.
                for (int i = 0; i < slices.length; i++) {
                    if (slices[i] != null && slices[i].containsAngle(side.startAngle, angle)) {
                        listener.onSliceClick(i);
                        break;
                    }
                }
            }
        }
        return true;
    }
}
