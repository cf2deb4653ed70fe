/*
 * Interpolates a float from a start value to an end value over a fixed duration, 1000 ms by
 * default, along an accelerate-decelerate curve. Callers create it with fromTo, call start, then
 * poll getCurrentValue on each frame. The value is computed from elapsed animation time, not
 * stepped on each call.
 */
package com.teldatro.piechart.views;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class FloatAnimator {
    private float endValue;
    private float startValue;
    private float delta;
    private long startTime;
    AnimationEndListener listener;
    boolean running = false;
    Interpolator interpolator = new AccelerateDecelerateInterpolator();
    long duration = 1000;

    public static FloatAnimator fromTo(float from, float to) {
        FloatAnimator animator = new FloatAnimator();
        animator.startValue = from;
        animator.endValue = to;

        animator.delta = (to - from);

        return animator;
    }

    public void start() {
        running = true;
        startTime = AnimationUtils.currentAnimationTimeMillis();
    }

    public float getCurrentValue() {
        // Before start, and after the animation has finished, getCurrentValue returns endValue.
        if (!running) {
            return endValue;
        }

        float elapsedTime = AnimationUtils.currentAnimationTimeMillis()
                - this.startTime;

        // The first poll past the duration clears running and fires the listener once. Mid-way,
        // for example 0 to 100 at 500 ms, the value is 50.
        if (elapsedTime >= duration) {
            running = false;

            if (listener != null) {
                listener.onAnimationEnd();
            }

            return endValue;
        }

        float v = interpolator.getInterpolation(elapsedTime / duration);

        return (v * delta) + startValue;
    }
}
